/*
 * Wires TakePrintActivity's layout views into its fields and sends both buttons to its OnClick
 * method, in the form ButterKnife's runtime binder expects. bind looks up each view by id in the
 * given source and casts it to the field's type; unbind clears those fields again.
 */
package com.valdetec.xb_android.module.take;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdetec.xb_android.R;

public class TakePrintActivity$$ViewBinder<T extends TakePrintActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the layout, so every id here must exist
    // in the layout the activity sets. The quoted string only names the field in that error.
    view = finder.findRequiredView(source, R.id.text_takeprint_orderno, "field 'orderNo'");
    target.orderNo = finder.castView(view, R.id.text_takeprint_orderno, "field 'orderNo'");
    view = finder.findRequiredView(source, R.id.text_takeprint_postname, "field 'fromName'");
    target.fromName = finder.castView(view, R.id.text_takeprint_postname, "field 'fromName'");
    view = finder.findRequiredView(source, R.id.text_takeprint_postphone, "field 'fromPhone'");
    target.fromPhone = finder.castView(view, R.id.text_takeprint_postphone, "field 'fromPhone'");
    view = finder.findRequiredView(source, R.id.text_takeprint_postaddress, "field 'fromAddress'");
    target.fromAddress = finder.castView(view, R.id.text_takeprint_postaddress, "field 'fromAddress'");
    view = finder.findRequiredView(source, R.id.text_takeprint_takename, "field 'toName'");
    target.toName = finder.castView(view, R.id.text_takeprint_takename, "field 'toName'");
    view = finder.findRequiredView(source, R.id.text_takeprint_takephone, "field 'toPhone'");
    target.toPhone = finder.castView(view, R.id.text_takeprint_takephone, "field 'toPhone'");
    view = finder.findRequiredView(source, R.id.text_takeprint_takeaddress, "field 'toAddress'");
    target.toAddress = finder.castView(view, R.id.text_takeprint_takeaddress, "field 'toAddress'");
    view = finder.findRequiredView(source, R.id.text_takeprint_weight, "field 'weight'");
    target.weight = finder.castView(view, R.id.text_takeprint_weight, "field 'weight'");
    view = finder.findRequiredView(source, R.id.text_takeprint_price, "field 'price'");
    target.price = finder.castView(view, R.id.text_takeprint_price, "field 'price'");
    view = finder.findRequiredView(source, R.id.text_takeprint_complete, "method 'OnClick'");
    // Both buttons share one OnClick method, which tells them apart by view id.
    // DebouncingOnClickListener guards against a rapid second click firing the handler again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.text_takeprint_print, "method 'OnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the nine view fields are cleared; the click listeners set in bind stay on the views.
    target.orderNo = null;
    target.fromName = null;
    target.fromPhone = null;
    target.fromAddress = null;
    target.toName = null;
    target.toPhone = null;
    target.toAddress = null;
    target.weight = null;
    target.price = null;
  }
}
