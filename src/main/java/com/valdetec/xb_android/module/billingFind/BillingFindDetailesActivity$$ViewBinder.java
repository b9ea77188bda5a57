/*
 * Binds BillingFindDetailesActivity's list, empty view and refresh container from the source by
 * id, and sends debounced clicks on the top-right view to the activity's onClick. A missing
 * required id fails at bind time. unbind nulls the three fields but leaves the click listener on
 * its view.
 */
package com.valdetec.xb_android.module.billingFind;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdetec.xb_android.R;

public class BillingFindDetailesActivity$$ViewBinder<T extends BillingFindDetailesActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipe_container'");
    target.swipe_container = finder.castView(view, R.id.swipe_container, "field 'swipe_container'");
    view = finder.findRequiredView(source, R.id.activity_take_nodata, "field 'nodata'");
    target.nodata = finder.castView(view, R.id.activity_take_nodata, "field 'nodata'");
    view = finder.findRequiredView(source, R.id.lv_billing_detailes, "field 'lv_billing_detailes'");
    target.lv_billing_detailes = finder.castView(view, R.id.lv_billing_detailes, "field 'lv_billing_detailes'");
    // The top-right view only gets a click handler, so it has no field to clear in unbind.
    view = finder.findRequiredView(source, R.id.tv_top_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.swipe_container = null;
    target.nodata = null;
    target.lv_billing_detailes = null;
  }
}
