/*
 * Binds MainActivity's bottom menu RadioGroup from the layout by id, raising an error if it is
 * missing, and clears the field again on unbind.
 */
package com.valdetec.xb_android.module.main;

import android.view.View;

import butterknife.ButterKnife;

import com.valdetec.xb_android.R;

public class MainActivity$$ViewBinder<T extends MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rg_menu, "field 'rg_menu'");
    target.rg_menu = finder.castView(view, R.id.rg_menu, "field 'rg_menu'");
  }

  @Override public void unbind(T target) {
    target.rg_menu = null;
  }
}
