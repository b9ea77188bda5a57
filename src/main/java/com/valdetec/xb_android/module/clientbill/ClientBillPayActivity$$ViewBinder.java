/*
 * Connects the pay screen's layout to its fields. bind looks up the cost, paytype and pay views by
 * id and stores them on the target. It also routes taps on the pay view to the target's click
 * method. unbind clears the same three fields so the activity stops holding the views.
 */
package com.valdetec.xb_android.module.clientbill;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdetec.xb_android.R;

public class ClientBillPayActivity$$ViewBinder<T extends ClientBillPayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cost, "field 'cost'");
    target.cost = finder.castView(view, R.id.cost, "field 'cost'");
    view = finder.findRequiredView(source, R.id.paytype, "field 'paytype'");
    target.paytype = finder.castView(view, R.id.paytype, "field 'paytype'");
    view = finder.findRequiredView(source, R.id.pay, "field 'pay' and method 'click'");
    target.pay = finder.castView(view, R.id.pay, "field 'pay'");
    // The debounced listener drops a rapid second tap, so a double tap on pay does not request
    // payment info twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.click(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.cost = null;
    target.paytype = null;
    target.pay = null;
  }
}
