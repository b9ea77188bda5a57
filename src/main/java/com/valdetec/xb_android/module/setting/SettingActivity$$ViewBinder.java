/*
 * Connects SettingActivity's password-change row and version label to its fields. bind looks both
 * views up in the source and routes taps on the row to target.onClick; unbind clears both fields.
 */
package com.valdetec.xb_android.module.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdetec.xb_android.R;

public class SettingActivity$$ViewBinder<T extends SettingActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_pwd_setting, "field 'tv_pwd_setting' and method 'onClick'");
    target.tv_pwd_setting = finder.castView(view, R.id.tv_pwd_setting, "field 'tv_pwd_setting'");
    // DebouncingOnClickListener handles a quick burst of taps as a single click, so one burst
    // opens the password screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.version, "field 'version'");
    target.version = finder.castView(view, R.id.version, "field 'version'");
  }

  @Override
  public void unbind(T target) {
    target.tv_pwd_setting = null;
    target.version = null;
  }
}
