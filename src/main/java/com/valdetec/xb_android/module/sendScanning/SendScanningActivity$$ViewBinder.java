/*
 * Connects SendScanningActivity's annotated fields and handlers to the inflated layout, in the
 * form ButterKnife's generated binders take. bind looks up each view by id, casts it into the
 * matching field and attaches listeners. The buttons, the scan image and the top-right text send
 * their clicks to one onClick method, which tells them apart by view id, and list taps go to
 * onItemClick. unbind clears the eight fields once the screen no longer needs them.
 */
package com.valdetec.xb_android.module.sendScanning;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdetec.xb_android.R;

public class SendScanningActivity$$ViewBinder<T extends SendScanningActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is not in the layout, so the layout must contain every
    // id listed here; the quoted text only names the member in that error.
    view = finder.findRequiredView(source, R.id.et_billCode, "field 'et_billCode'");
    target.et_billCode = finder.castView(view, R.id.et_billCode, "field 'et_billCode'");
    view = finder.findRequiredView(source, R.id.et_desName, "field 'et_desName'");
    target.et_desName = finder.castView(view, R.id.et_desName, "field 'et_desName'");
    view = finder.findRequiredView(source, R.id.btn_search, "field 'btn_search' and method 'onClick'");
    target.btn_search = finder.castView(view, R.id.btn_search, "field 'btn_search'");
    // DebouncingOnClickListener drops a click that follows right after another, so a fast double
    // tap starts the action once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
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
    view = finder.findRequiredView(source, R.id.tv_size, "field 'tv_size'");
    target.tv_size = finder.castView(view, R.id.tv_size, "field 'tv_size'");
    // The list gets an item click listener instead of a plain click listener, so the view is cast
    // to AdapterView before the listener is attached.
    view = finder.findRequiredView(source, R.id.lv_data, "field 'lv_data' and method 'onItemClick'");
    target.lv_data = finder.castView(view, R.id.lv_data, "field 'lv_data'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
          target.onItemClick(p0, p1, p2, p3);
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
    view = finder.findRequiredView(source, R.id.btn_save, "field 'btn_save' and method 'onClick'");
    target.btn_save = finder.castView(view, R.id.btn_save, "field 'btn_save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_top_right has no field in the activity; only its click handler is wired, and that handler
    // opens the continuous scan screen.
    view = finder.findRequiredView(source, R.id.tv_top_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on the views.
   */
  @Override
  public void unbind(T target) {
    target.et_billCode = null;
    target.et_desName = null;
    target.btn_search = null;
    target.btn_submit = null;
    target.tv_size = null;
    target.lv_data = null;
    target.iv_scan = null;
    target.btn_save = null;
  }
}
