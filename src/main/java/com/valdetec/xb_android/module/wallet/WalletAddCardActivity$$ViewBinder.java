/*
 * Looks up the three input fields, the bank spinner and the add button of WalletAddCardActivity by
 * id and stores them in its fields. Button clicks are sent to the activity's onClick through a
 * debouncing listener. unbind nulls all five fields. Every id here is required, so the add-card
 * layout must be set before bind runs.
 */
package com.valdetec.xb_android.module.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdetec.xb_android.R;

public class WalletAddCardActivity$$ViewBinder<T extends com.valdetec.xb_android.module.wallet.WalletAddCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_name, "field 'et_name'");
    target.et_name = finder.castView(view, R.id.et_name, "field 'et_name'");
    view = finder.findRequiredView(source, R.id.et_account, "field 'et_account'");
    target.et_account = finder.castView(view, R.id.et_account, "field 'et_account'");
    view = finder.findRequiredView(source, R.id.et_phoneNumber, "field 'et_phoneNumber'");
    target.et_phoneNumber = finder.castView(view, R.id.et_phoneNumber, "field 'et_phoneNumber'");
    view = finder.findRequiredView(source, R.id.sp_bankName, "field 'sp_bankName'");
    target.sp_bankName = finder.castView(view, R.id.sp_bankName, "field 'sp_bankName'");
    view = finder.findRequiredView(source, R.id.btn_add, "field 'btn_add' and method 'onClick'");
    target.btn_add = finder.castView(view, R.id.btn_add, "field 'btn_add'");
    // Only btn_add gets a listener; the spinner's selection listener is attached by the activity
    // itself.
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
    // Clearing the fields drops the references only; the listener stays on the button view.
    target.et_name = null;
    target.et_account = null;
    target.et_phoneNumber = null;
    target.sp_bankName = null;
    target.btn_add = null;
  }
}
