/*
 * ButterKnife binder that fills the five view fields of AcceptContinuousActivity from the layout.
 * It wires list item clicks to onItemClick and submit clicks to onClick. bind must run before the
 * activity touches those fields, and unbind sets all of them back to null. findRequiredView fails
 * when an id is absent, so each id here must exist in the inflated layout.
 */
package com.valdetec.xb_android.module.acceptScanning;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdetec.xb_android.R;

public class AcceptContinuousActivity$$ViewBinder<T extends com.valdetec.xb_android.module.acceptScanning.AcceptContinuousActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.sp_accept_way, "field 'sp_accept_way'");
    target.sp_accept_way = finder.castView(view, R.id.sp_accept_way, "field 'sp_accept_way'");
    view = finder.findRequiredView(source, R.id.layout_content, "field 'layout_content'");
    target.layout_content = finder.castView(view, R.id.layout_content, "field 'layout_content'");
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
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
    target.tv_count = finder.castView(view, R.id.tv_count, "field 'tv_count'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit' and method 'onClick'");
    target.tv_submit = finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
    // DebouncingOnClickListener ignores further clicks until the main thread's next loop pass, so
    // a quick double tap on submit calls onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // After this the activity's view fields are null, so any code reading them must run before
    // unbind.
    target.sp_accept_way = null;
    target.layout_content = null;
    target.lv_data = null;
    target.tv_count = null;
    target.tv_submit = null;
  }
}
