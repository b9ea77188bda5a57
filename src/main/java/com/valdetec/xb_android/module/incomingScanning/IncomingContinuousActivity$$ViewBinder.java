/*
 * Connects IncomingContinuousActivity's six views to its fields and routes their events. Taps on
 * the destination box and on the submit label both go to onClick, which tells them apart by view
 * id. List taps go to onItemClick. unbind clears every field that bind set.
 */
package com.valdetec.xb_android.module.incomingScanning;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdetec.xb_android.R;

public class IncomingContinuousActivity$$ViewBinder<T extends IncomingContinuousActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The destination field is given a click listener, and its onClick opens the destination
    // picker instead of taking typed text.
    view = finder.findRequiredView(source, R.id.et_destination, "field 'et_destination' and method 'onClick'");
    target.et_destination = finder.castView(view, R.id.et_destination, "field 'et_destination'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.sp_accept_way, "field 'sp_accept_way'");
    target.sp_accept_way = finder.castView(view, R.id.sp_accept_way, "field 'sp_accept_way'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
    target.tv_count = finder.castView(view, R.id.tv_count, "field 'tv_count'");
    // Row taps forward the adapter view, row view, position and id unchanged to the activity's
    // onItemClick.
    view = finder.findRequiredView(source, R.id.lv_data, "field 'lv_data' and method 'onItemClick'");
    target.lv_data = finder.castView(view, R.id.lv_data, "field 'lv_data'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onItemClick(p0, p1, p2, p3);
        }
      });
    // Because this uses the debouncing listener as et_destination does, a quick double tap on
    // submit produces one onClick call.
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // layout_content is bound only as a field; the activity later sets its top margin to sit below
    // the scan area.
    view = finder.findRequiredView(source, R.id.layout_content, "field 'layout_content'");
    target.layout_content = finder.castView(view, R.id.layout_content, "field 'layout_content'");
  }

  @Override
  public void unbind(T target) {
    target.et_destination = null;
    target.sp_accept_way = null;
    target.tv_count = null;
    target.lv_data = null;
    target.tv_submit = null;
    target.layout_content = null;
  }
}
