/*
 * Binds the text_payinfo view into the result screen's payinfo field, and clears that field on
 * unbind.
 */
package com.valdetec.xb_android.module.clientbill;

import android.view.View;

import butterknife.ButterKnife;

import com.valdetec.xb_android.R;

public class PayResultActivity$$ViewBinder<T extends PayResultActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text_payinfo, "field 'payinfo'");
    target.payinfo = finder.castView(view, R.id.text_payinfo, "field 'payinfo'");
  }

  @Override public void unbind(T target) {
    target.payinfo = null;
  }
}
