/*
 * Wires SearchActivity to its layout with ButterKnife: bind looks up the required text field and
 * flow layout by id, casts them into the target's fields, and sends clicks on the search view to
 * onClicks. unbind clears the two fields again.
 */
package com.valdetec.xb_android.module.search;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdetec.xb_android.R;

public class SearchActivity$$ViewBinder<T extends SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.text, "field 'text'");
    target.text = finder.castView(view, R.id.text, "field 'text'");
    view = finder.findRequiredView(source, R.id.flowlayout, "field 'flowLayout'");
    target.flowLayout = finder.castView(view, R.id.flowlayout, "field 'flowLayout'");
    view = finder.findRequiredView(source, R.id.search, "method 'onClicks'");
    // The debouncing listener suppresses rapid repeat clicks before calling onClicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClicks(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.text = null;
    target.flowLayout = null;
  }
}
