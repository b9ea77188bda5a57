/*
 * Binds SendContinuousActivity's content layout, list, count label and submit label from their
 * layout ids into the target's fields. List item clicks go to onItemClick and submit clicks go to
 * onClick, and unbind nulls all four fields.
 */
package com.valdetec.xb_android.module.sendScanning;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdetec.xb_android.R;

public class SendContinuousActivity$$ViewBinder<T extends SendContinuousActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_content, "field 'layout_content'");
    target.layout_content = finder.castView(view, R.id.layout_content, "field 'layout_content'");
    // One lookup serves both as the lv_data field and as the item-click source.
    view = finder.findRequiredView(source, R.id.lv_data, "field 'lv_data' and method 'onItemClick'");
    target.lv_data = finder.castView(view, R.id.lv_data, "field 'lv_data'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onItemClick(p0, p1, p2, p3);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
    target.tv_count = finder.castView(view, R.id.tv_count, "field 'tv_count'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.layout_content = null;
    target.lv_data = null;
    target.tv_count = null;
    target.tv_submit = null;
  }
}
