/*
 * Wires LoginActivity's three input fields and login button to views in its layout, and sends
 * button taps to LoginActivity.onClick; unbind clears the same four fields.
 */
package com.valdetec.xb_android.module.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdetec.xb_android.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each view is looked up by id in source and cast to its field's type. ButterKnife fails with
   * the quoted description if an id is missing. The button's debouncing listener drops taps that
   * arrive before the first one is handled.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_net_no, "field 'et_net_no'");
    target.et_net_no = finder.castView(view, R.id.et_net_no, "field 'et_net_no'");
    view = finder.findRequiredView(source, R.id.et_user_name, "field 'et_user_name'");
    target.et_user_name = finder.castView(view, R.id.et_user_name, "field 'et_user_name'");
    view = finder.findRequiredView(source, R.id.et_user_pwd, "field 'et_user_pwd'");
    target.et_user_pwd = finder.castView(view, R.id.et_user_pwd, "field 'et_user_pwd'");
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btn_login' and method 'onClick'");
    target.btn_login = finder.castView(view, R.id.btn_login, "field 'btn_login'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick(view);
      }
    });
  }

  /**
   * Only the field references are cleared; the click listener set in bind stays on the button
   * view.
   */
  @Override public void unbind(T target) {
    target.et_net_no = null;
    target.et_user_name = null;
    target.et_user_pwd = null;
    target.btn_login = null;
  }
}
