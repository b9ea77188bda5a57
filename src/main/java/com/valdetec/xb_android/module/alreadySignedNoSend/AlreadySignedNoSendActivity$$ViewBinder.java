/*
 * Connects the views of the pending-orders screen to the activity's fields and sends clicks on the
 * date box and search icon to its onClick(View). bind fills the fields and fails through
 * findRequiredView if a listed id is missing. unbind sets the fields back to null.
 */
package com.valdetec.xb_android.module.alreadySignedNoSend;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdetec.xb_android.R;

public class AlreadySignedNoSendActivity$$ViewBinder<T extends AlreadySignedNoSendActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used in the error raised when the view is missing from the layout.
    view = finder.findRequiredView(source, R.id.et_searchDate, "field 'et_searchDate' and method 'onClick'");
    target.et_searchDate = finder.castView(view, R.id.et_searchDate, "field 'et_searchDate'");
    // A debouncing listener drops repeated taps that come in quick succession, so one tap starts
    // one search or one date dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_find, "field 'iv_find' and method 'onClick'");
    target.iv_find = finder.castView(view, R.id.iv_find, "field 'iv_find'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.lv_noSend, "field 'lv_noSend'");
    target.lv_noSend = finder.castView(view, R.id.lv_noSend, "field 'lv_noSend'");
    view = finder.findRequiredView(source, R.id.activity_take_nodata, "field 'nodata'");
    target.nodata = finder.castView(view, R.id.activity_take_nodata, "field 'nodata'");
  }

  /**
   * Clears every field that bind set, so the activity stops holding its views after unbinding.
   */
  @Override public void unbind(T target) {
    target.et_searchDate = null;
    target.iv_find = null;
    target.lv_noSend = null;
    target.nodata = null;
  }
}
