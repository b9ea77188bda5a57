/*
 * Stores the refresh layout and the records list of WalletDetailesActivity in its fields. The
 * top-right text view gets a click listener that calls the activity's onClick but is never stored,
 * so unbind clears just the two fields. The required lookups need the detail layout in place.
 */
package com.valdetec.xb_android.module.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdetec.xb_android.R;

public class WalletDetailesActivity$$ViewBinder<T extends com.valdetec.xb_android.module.wallet.WalletDetailesActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipe_container'");
    target.swipe_container = finder.castView(view, R.id.swipe_container, "field 'swipe_container'");
    view = finder.findRequiredView(source, R.id.lv_wallet_detailes, "field 'lv_wallet_detailes'");
    target.lv_wallet_detailes = finder.castView(view, R.id.lv_wallet_detailes, "field 'lv_wallet_detailes'");
    // This view is used only for its click, which opens the filter popup.
    view = finder.findRequiredView(source, R.id.tv_top_right, "method 'onClick'");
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
    target.swipe_container = null;
    target.lv_wallet_detailes = null;
  }
}
