/*
 * Connects SettingChangePwdActivity's three password inputs and its confirm button to the target's
 * fields, and sends taps on the button to target.onClick. unbind sets all four fields back to
 * null.
 */
package com.valdetec.xb_android.module.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdetec.xb_android.R;

public class SettingChangePwdActivity$$ViewBinder<T extends SettingChangePwdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView raises an error if the id is missing from the source. The description
    // string names the field in that error.
    view = finder.findRequiredView(source, R.id.et_oldPwd, "field 'et_oldPwd'");
    target.et_oldPwd = finder.castView(view, R.id.et_oldPwd, "field 'et_oldPwd'");
    view = finder.findRequiredView(source, R.id.et_newPwd, "field 'et_newPwd'");
    target.et_newPwd = finder.castView(view, R.id.et_newPwd, "field 'et_newPwd'");
    view = finder.findRequiredView(source, R.id.et_newPassword, "field 'et_newPassword'");
    target.et_newPassword = finder.castView(view, R.id.et_newPassword, "field 'et_newPassword'");
    view = finder.findRequiredView(source, R.id.btn_determine, "field 'btn_determine' and method 'onClick'");
    target.btn_determine = finder.castView(view, R.id.btn_determine, "field 'btn_determine'");
    // Only the confirm button gets a click listener; the three inputs are bound as fields only.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.et_oldPwd = null;
    target.et_newPwd = null;
    target.et_newPassword = null;
    target.btn_determine = null;
  }
}
