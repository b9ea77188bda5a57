/*
 * Binds TakePayActivity's viewPager and magicIndicator fields to views in the inflated layout,
 * naming the field when a required view is missing. Unbind clears both fields so the activity
 * stops holding those views.
 */
package com.valdetec.xb_android.module.take;

import android.view.View;

import butterknife.ButterKnife;

import com.valdetec.xb_android.R;

public class TakePayActivity$$ViewBinder<T extends TakePayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pager_takepay_viewpager, "field 'viewPager'");
    target.viewPager = finder.castView(view, R.id.pager_takepay_viewpager, "field 'viewPager'");
    view = finder.findRequiredView(source, R.id.indi_takepay_magicIndicator, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.indi_takepay_magicIndicator, "field 'magicIndicator'");
  }

  @Override public void unbind(T target) {
    target.viewPager = null;
    target.magicIndicator = null;
  }
}
