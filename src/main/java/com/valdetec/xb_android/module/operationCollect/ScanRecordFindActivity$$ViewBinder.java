/*
 * Binds the views of ScanRecordFindActivity's layout to its fields and routes three of them to its
 * onClick method. bind looks up each id in the source view, casts it to the field's type and
 * assigns it, attaching click listeners along the way. unbind later clears the six view fields.
 */
package com.valdetec.xb_android.module.operationCollect;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdetec.xb_android.R;

public class ScanRecordFindActivity$$ViewBinder<T extends ScanRecordFindActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the quoted description, when the id is absent, so every id
    // bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipe_container'");
    target.swipe_container = finder.castView(view, R.id.swipe_container, "field 'swipe_container'");
    view = finder.findRequiredView(source, R.id.activity_take_nodata, "field 'nodata'");
    target.nodata = finder.castView(view, R.id.activity_take_nodata, "field 'nodata'");
    view = finder.findRequiredView(source, R.id.et_keyWord, "field 'et_keyWord'");
    target.et_keyWord = finder.castView(view, R.id.et_keyWord, "field 'et_keyWord'");
    view = finder.findRequiredView(source, R.id.iv_time, "field 'iv_time' and method 'onClick'");
    target.iv_time = finder.castView(view, R.id.iv_time, "field 'iv_time'");
    // All three listeners forward to the same target.onClick, which tells the views apart by id.
    // The debouncing base ignores clicks that follow too closely.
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
    view = finder.findRequiredView(source, R.id.lv_scan_record, "field 'lv_scan_record'");
    target.lv_scan_record = finder.castView(view, R.id.lv_scan_record, "field 'lv_scan_record'");
    // tv_top_right gets only a click handler and no field, so the activity reaches it only through
    // the view passed to onClick.
    view = finder.findRequiredView(source, R.id.tv_top_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are nulled. The click listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.swipe_container = null;
    target.nodata = null;
    target.et_keyWord = null;
    target.iv_time = null;
    target.iv_find = null;
    target.lv_scan_record = null;
  }
}
