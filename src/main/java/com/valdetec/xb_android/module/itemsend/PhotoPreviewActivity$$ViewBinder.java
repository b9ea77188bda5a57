/*
 * Binds PhotoPreviewActivity's iv_problem_deal field to its layout's image view, failing at bind
 * time if the id is missing. unbind clears the field again.
 */
package com.valdetec.xb_android.module.itemsend;

import android.view.View;

import butterknife.ButterKnife;

import com.valdetec.xb_android.R;

public class PhotoPreviewActivity$$ViewBinder<T extends PhotoPreviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_problem_deal, "field 'iv_problem_deal'");
    target.iv_problem_deal = finder.castView(view, R.id.iv_problem_deal, "field 'iv_problem_deal'");
  }

  @Override public void unbind(T target) {
    target.iv_problem_deal = null;
  }
}
