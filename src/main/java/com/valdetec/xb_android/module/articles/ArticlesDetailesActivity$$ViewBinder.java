/*
 * Attaches the detail screen's title, time and web content views to the activity's fields by
 * resource id, and clears them again on unbind.
 */
package com.valdetec.xb_android.module.articles;

import android.view.View;

import butterknife.ButterKnife;

import com.valdetec.xb_android.R;

public class ArticlesDetailesActivity$$ViewBinder<T extends ArticlesDetailesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each view is looked up as required, so a layout lacking one of these ids fails at bind time
    // instead of leaving a null field.
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
    target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.wv_content, "field 'wv_content'");
    target.wv_content = finder.castView(view, R.id.wv_content, "field 'wv_content'");
  }

  @Override
  public void unbind(T target) {
    target.tv_title = null;
    target.tv_time = null;
    target.wv_content = null;
  }
}
