/*
 * Looks up WalletActivity's four text views by id and stores them in its fields. Clicks on the
 * pickup and detail views go to the activity's single onClick through debouncing listeners. unbind
 * clears the fields so the views can be released. findRequiredView fails when an id is missing, so
 * bind needs the wallet layout already set on the source.
 */
package com.valdetec.xb_android.module.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdetec.xb_android.R;

public class WalletActivity$$ViewBinder<T extends com.valdetec.xb_android.module.wallet.WalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_pickup, "field 'tv_pickup' and method 'onClick'");
    target.tv_pickup = finder.castView(view, R.id.tv_pickup, "field 'tv_pickup'");
    // The listener goes on the same view object just stored in tv_pickup, so onClick receives that
    // view and can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_balance, "field 'tv_balance'");
    target.tv_balance = finder.castView(view, R.id.tv_balance, "field 'tv_balance'");
    view = finder.findRequiredView(source, R.id.tv_income, "field 'tv_income'");
    target.tv_income = finder.castView(view, R.id.tv_income, "field 'tv_income'");
    view = finder.findRequiredView(source, R.id.tv_detail, "field 'tv_detail' and method 'onClick'");
    target.tv_detail = finder.castView(view, R.id.tv_detail, "field 'tv_detail'");
    // Detail clicks share the same onClick as pickup clicks; the activity tells them apart by
    // v.getId().
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    // Only the field references are cleared; the click listeners stay on the views themselves.
    target.tv_pickup = null;
    target.tv_balance = null;
    target.tv_income = null;
    target.tv_detail = null;
  }
}
