/*
 * Attaches the refresh container, the empty-state layout and the article list to the activity's
 * fields by resource id, and forwards list item taps to the activity's onItemClick.
 */
package com.valdetec.xb_android.module.articles;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.valdetec.xb_android.R;

public class ArticlesListActivity$$ViewBinder<T extends ArticlesListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipe_container'");
    target.swipe_container = finder.castView(view, R.id.swipe_container, "field 'swipe_container'");
    view = finder.findRequiredView(source, R.id.activity_take_nodata, "field 'nodata'");
    target.nodata = finder.castView(view, R.id.activity_take_nodata, "field 'nodata'");
    // The list view is looked up once and used both for the field and for the click listener.
    view = finder.findRequiredView(source, R.id.lv_articles, "field 'lv_articles' and method 'onItemClick'");
    target.lv_articles = finder.castView(view, R.id.lv_articles, "field 'lv_articles'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.swipe_container = null;
    target.nodata = null;
    target.lv_articles = null;
  }
}
