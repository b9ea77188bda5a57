/*
 * Wires DestinationActivity's four views to its fields and routes two of them to its handlers.
 * bind looks up each required view by id in the source and casts it into the target's field. It
 * then attaches listeners that send list taps to onItemClick and search-icon taps to onClick.
 * unbind clears the same four fields, so the fields are usable only between the two calls.
 */
package com.valdetec.xb_android.module.incomingScanning;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdetec.xb_android.R;

public class DestinationActivity$$ViewBinder<T extends DestinationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipe_container'");
    target.swipe_container = finder.castView(view, R.id.swipe_container, "field 'swipe_container'");
    // The description text names both the field and the handler, so a missing lv_destination is
    // reported against both.
    view = finder.findRequiredView(source, R.id.lv_destination, "field 'lv_destination' and method 'onItemClick'");
    target.lv_destination = finder.castView(view, R.id.lv_destination, "field 'lv_destination'");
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
    view = finder.findRequiredView(source, R.id.et_keyword, "field 'et_keyword'");
    target.et_keyword = finder.castView(view, R.id.et_keyword, "field 'et_keyword'");
    view = finder.findRequiredView(source, R.id.iv_find, "field 'iv_find' and method 'onClick'");
    target.iv_find = finder.castView(view, R.id.iv_find, "field 'iv_find'");
    // DebouncingOnClickListener passes clicks through doClick, so a rapid double tap on the search
    // icon starts one search rather than two.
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
    // Nulling the fields drops the activity's references to its views; the listeners set in bind
    // stay on the views themselves.
    target.swipe_container = null;
    target.lv_destination = null;
    target.et_keyword = null;
    target.iv_find = null;
  }
}
