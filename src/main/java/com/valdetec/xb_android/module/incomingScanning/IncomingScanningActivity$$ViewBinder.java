/*
 * Connects IncomingScanningActivity's views to its fields and its click handlers. bind looks up
 * each required view by id in source, casts it into the matching target field, and attaches
 * listeners to the clickable views that forward to target.onClick or target.onItemClick. unbind
 * clears the same fields. tv_top_right has no field, so bind only gives it a listener and unbind
 * has nothing to clear for it.
 */
package com.valdetec.xb_android.module.incomingScanning;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdetec.xb_android.R;

/**
 * The bound T lets one binder serve the activity or a subclass. It can assign the activity's
 * package-visible fields because it lives in the same package.
 */
public class IncomingScanningActivity$$ViewBinder<T extends IncomingScanningActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is reused for each lookup. The listeners capture the final target, not view, so
    // reassigning view later has no effect on them.
    View view;
    // findRequiredView throws when the id is missing from source, so a layout without one of these
    // ids fails here instead of leaving a field null. The text only appears in that error.
    view = finder.findRequiredView(source, R.id.et_destination, "field 'et_destination' and method 'onClick'");
    target.et_destination = finder.castView(view, R.id.et_destination, "field 'et_destination'");
    // The debouncing listener drops a click that follows another too closely, so a quick double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_billCode, "field 'et_billCode'");
    target.et_billCode = finder.castView(view, R.id.et_billCode, "field 'et_billCode'");
    view = finder.findRequiredView(source, R.id.sp_goods_type, "field 'sp_goods_type'");
    target.sp_goods_type = finder.castView(view, R.id.sp_goods_type, "field 'sp_goods_type'");
    view = finder.findRequiredView(source, R.id.et_desName, "field 'et_desName'");
    target.et_desName = finder.castView(view, R.id.et_desName, "field 'et_desName'");
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onClick'");
    target.btn_save = finder.castView(view, R.id.btn_save, "field 'btn_save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_size, "field 'tv_size'");
    target.tv_size = finder.castView(view, R.id.tv_size, "field 'tv_size'");
    // The list gets an item listener instead, which needs the AdapterView cast. All four arguments
    // are passed on unchanged.
    view = finder.findRequiredView(source, R.id.incoming_scanning, "field 'incoming_scanning' and method 'onItemClick'");
    target.incoming_scanning = finder.castView(view, R.id.incoming_scanning, "field 'incoming_scanning'");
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
    // Only a listener is attached here, because the activity declares no field for this id.
    view = finder.findRequiredView(source, R.id.tv_top_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls each field that bind set. The listeners stay attached to the views.
    target.et_destination = null;
    target.et_billCode = null;
    target.sp_goods_type = null;
    target.et_desName = null;
    target.btn_save = null;
    target.tv_size = null;
    target.incoming_scanning = null;
    target.btn_submit = null;
    target.iv_scan = null;
  }
}
