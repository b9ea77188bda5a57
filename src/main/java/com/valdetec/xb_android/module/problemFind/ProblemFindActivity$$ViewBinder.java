/*
 * Binds the search activity's annotated fields by finding each required view id in the source and
 * casting it to the field's type. It also attaches click handlers to the search icon and the
 * top-right view, and both handlers forward to the activity's onClick. bind needs the layout
 * already set, since findRequiredView fails when an id is missing. unbind clears the five fields
 * but leaves the listeners on their views.
 */
package com.valdetec.xb_android.module.problemFind;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdetec.xb_android.R;

public class ProblemFindActivity$$ViewBinder<T extends ProblemFindActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipe_container'");
    target.swipe_container = finder.castView(view, R.id.swipe_container, "field 'swipe_container'");
    view = finder.findRequiredView(source, R.id.activity_take_nodata, "field 'nodata'");
    target.nodata = finder.castView(view, R.id.activity_take_nodata, "field 'nodata'");
    view = finder.findRequiredView(source, R.id.lv_problem, "field 'lv_problem'");
    target.lv_problem = finder.castView(view, R.id.lv_problem, "field 'lv_problem'");
    view = finder.findRequiredView(source, R.id.et_keyword, "field 'et_keyword'");
    target.et_keyword = finder.castView(view, R.id.et_keyword, "field 'et_keyword'");
    view = finder.findRequiredView(source, R.id.iv_find, "field 'iv_find' and method 'onClick'");
    target.iv_find = finder.castView(view, R.id.iv_find, "field 'iv_find'");
    // A debouncing listener drops a rapid repeat click, so a double tap on the search icon starts
    // only one search.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    // The top-right view is looked up only to attach a listener and has no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.tv_top_right, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.swipe_container = null;
    target.nodata = null;
    target.lv_problem = null;
    target.et_keyword = null;
    target.iv_find = null;
  }
}
