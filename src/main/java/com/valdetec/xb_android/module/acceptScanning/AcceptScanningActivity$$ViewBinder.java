/*
 * Binds the sign-off scanning screen's views into the activity's fields and routes their events
 * back to it. bind looks up each view by resource id, casts it into the matching target field, and
 * attaches a listener that forwards clicks to target.onClick or list taps to target.onItemClick.
 * unbind then clears those fields. bind must run after the layout is in place, because every
 * lookup is required.
 */
package com.valdetec.xb_android.module.acceptScanning;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdetec.xb_android.R;

public class AcceptScanningActivity$$ViewBinder<T extends AcceptScanningActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, which throws with the quoted description if the id is
   * absent. A layout missing any of these ids therefore fails at bind time rather than later.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_billCode, "field 'et_billCode'");
    target.et_billCode = finder.castView(view, R.id.et_billCode, "field 'et_billCode'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onClick'");
    target.btn_save = finder.castView(view, R.id.btn_save, "field 'btn_save'");
    // The save, submit, scan, photo and top-right views all share target.onClick. The debouncing
    // listener drops repeat clicks that arrive in quick succession before they reach it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_size, "field 'tv_size'");
    target.tv_size = finder.castView(view, R.id.tv_size, "field 'tv_size'");
    // The list is the only view wired for item taps, and its listener passes position and row id
    // straight through to target.onItemClick.
    view = finder.findRequiredView(source, R.id.lv_data, "field 'lv_data' and method 'onItemClick'");
    target.lv_data = finder.castView(view, R.id.lv_data, "field 'lv_data'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_scan, "field 'iv_scan' and method 'onClick'");
    target.iv_scan = finder.castView(view, R.id.iv_scan, "field 'iv_scan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_accept, "field 'iv_accept' and method 'onClick'");
    target.iv_accept = finder.castView(view, R.id.iv_accept, "field 'iv_accept'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sp_accept_way, "field 'sp_accept_way'");
    target.sp_accept_way = finder.castView(view, R.id.sp_accept_way, "field 'sp_accept_way'");
    // The top-right text view gets only a click listener and no field, so unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.tv_top_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the fields bind assigned; listeners already set on the views stay attached.
   */
  @Override public void unbind(T target) {
    target.et_billCode = null;
    target.btn_save = null;
    target.tv_size = null;
    target.lv_data = null;
    target.btn_submit = null;
    target.iv_scan = null;
    target.iv_accept = null;
    target.sp_accept_way = null;
  }
}
