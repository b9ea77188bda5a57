/*
 * Generated ButterKnife binder that fills WalletPickupActivity's view fields from its layout and
 * routes two kinds of click to the activity. bind looks up each id as a required view, casts it
 * into the matching field, and for ll_bank_card and btn_pickup attaches a
 * DebouncingOnClickListener that calls target.onClick. unbind clears the same seven fields so the
 * activity no longer holds those views.
 */
package com.valdetec.xb_android.module.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdetec.xb_android.R;

/**
 * Auto-generated file. Do not modify!
 */
public class WalletPickupActivity$$ViewBinder<T extends WalletPickupActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails for a missing id, so the layout must contain all seven ids before bind
   * runs; each description string names the field or method for that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.cet_amount, "field 'cet_amount'");
    target.cet_amount = finder.castView(view, R.id.cet_amount, "field 'cet_amount'");
    view = finder.findRequiredView(source, R.id.ll_bank_card, "field 'll_bank_card' and method 'onClick'");
    target.ll_bank_card = finder.castView(view, R.id.ll_bank_card, "field 'll_bank_card'");
    // DebouncingOnClickListener ignores further taps until the main thread re-enables it, so a
    // rapid double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_bankLogo, "field 'iv_bankLogo'");
    target.iv_bankLogo = finder.castView(view, R.id.iv_bankLogo, "field 'iv_bankLogo'");
    view = finder.findRequiredView(source, R.id.iv_arrow_right_gray, "field 'iv_arrow_right_gray'");
    target.iv_arrow_right_gray = finder.castView(view, R.id.iv_arrow_right_gray, "field 'iv_arrow_right_gray'");
    view = finder.findRequiredView(source, R.id.tv_card_bank, "field 'tv_card_bank'");
    target.tv_card_bank = finder.castView(view, R.id.tv_card_bank, "field 'tv_card_bank'");
    view = finder.findRequiredView(source, R.id.tv_card_no, "field 'tv_card_no'");
    target.tv_card_no = finder.castView(view, R.id.tv_card_no, "field 'tv_card_no'");
    view = finder.findRequiredView(source, R.id.btn_pickup, "field 'btn_pickup' and method 'onClick'");
    target.btn_pickup = finder.castView(view, R.id.btn_pickup, "field 'btn_pickup'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are nulled; the click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.cet_amount = null;
    target.ll_bank_card = null;
    target.iv_bankLogo = null;
    target.iv_arrow_right_gray = null;
    target.tv_card_bank = null;
    target.tv_card_no = null;
    target.btn_pickup = null;
  }
}
