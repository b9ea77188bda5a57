/*
 * Connects BillingFindActivity's annotated fields to views found in the inflated source, and
 * routes clicks from five views to the activity's single onClick method. bind must run before the
 * activity reads any of these fields, and unbind clears them again. Each lookup is required, so a
 * layout without one of these ids fails at bind time, and the quoted description in the error
 * names the field or method.
 */
package com.valdetec.xb_android.module.billingFind;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdetec.xb_android.R;

public class BillingFindActivity$$ViewBinder<T extends BillingFindActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipe_container'");
    target.swipe_container = finder.castView(view, R.id.swipe_container, "field 'swipe_container'");
    view = finder.findRequiredView(source, R.id.activity_take_nodata, "field 'nodata'");
    target.nodata = finder.castView(view, R.id.activity_take_nodata, "field 'nodata'");
    view = finder.findRequiredView(source, R.id.lv_billing, "field 'lv_billing'");
    target.lv_billing = finder.castView(view, R.id.lv_billing, "field 'lv_billing'");
    view = finder.findRequiredView(source, R.id.et_keyword, "field 'et_keyword'");
    target.et_keyword = finder.castView(view, R.id.et_keyword, "field 'et_keyword'");
    view = finder.findRequiredView(source, R.id.et_beginTime, "field 'et_beginTime' and method 'onClick'");
    target.et_beginTime = finder.castView(view, R.id.et_beginTime, "field 'et_beginTime'");
    // Clicks go through a debouncing listener, so a quick repeat click is dropped instead of
    // calling onClick twice. onClick then tells the sources apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_endTime, "field 'et_endTime' and method 'onClick'");
    target.et_endTime = finder.castView(view, R.id.et_endTime, "field 'et_endTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_find, "field 'iv_find' and method 'onClick'");
    target.iv_find = finder.castView(view, R.id.iv_find, "field 'iv_find'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_time, "field 'iv_time' and method 'onClick'");
    target.iv_time = finder.castView(view, R.id.iv_time, "field 'iv_time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The top-right view gets only a click handler and no field, which is why unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.tv_top_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the eight fields are nulled. The click listeners set in bind stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.swipe_container = null;
    target.nodata = null;
    target.lv_billing = null;
    target.et_keyword = null;
    target.et_beginTime = null;
    target.et_endTime = null;
    target.iv_find = null;
    target.iv_time = null;
  }
}
