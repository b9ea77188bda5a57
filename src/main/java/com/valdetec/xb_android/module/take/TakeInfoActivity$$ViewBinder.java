/*
 * Connects TakeInfoActivity's layout to its fields and click handler. bind looks up each required
 * view by resource id in source, casts it to the field's type and stores it on target, then gives
 * three views debouncing click listeners that all forward to target.onClick. unbind clears the
 * nine view fields so the activity stops holding the views. The quoted description passed with
 * each lookup names the field or method being bound, and the finder reports it if the view cannot
 * be found.
 */
package com.valdetec.xb_android.module.take;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdetec.xb_android.R;

public class TakeInfoActivity$$ViewBinder<T extends com.valdetec.xb_android.module.take.TakeInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each findRequiredView result is consumed before the
    // next overwrites it.
    View view;
    // findRequiredView fails instead of returning null, so a layout lacking any of these ids stops
    // bind at that point and leaves the later fields unset.
    view = finder.findRequiredView(source, R.id.text_takeinfo_orderno, "field 'orderNo'");
    target.orderNo = finder.castView(view, R.id.text_takeinfo_orderno, "field 'orderNo'");
    view = finder.findRequiredView(source, R.id.text_takeinfo_postname, "field 'fromName'");
    target.fromName = finder.castView(view, R.id.text_takeinfo_postname, "field 'fromName'");
    view = finder.findRequiredView(source, R.id.text_takeinfo_postphone, "field 'fromPhone'");
    target.fromPhone = finder.castView(view, R.id.text_takeinfo_postphone, "field 'fromPhone'");
    // The id here uses the takeprint prefix, and it matches the @Bind on fromAddress in the
    // activity, so renaming it means changing both places.
    view = finder.findRequiredView(source, R.id.text_takeprint_postaddress, "field 'fromAddress'");
    target.fromAddress = finder.castView(view, R.id.text_takeprint_postaddress, "field 'fromAddress'");
    view = finder.findRequiredView(source, R.id.text_takeinfo_takename, "field 'toName'");
    target.toName = finder.castView(view, R.id.text_takeinfo_takename, "field 'toName'");
    view = finder.findRequiredView(source, R.id.text_takeinfo_takephone, "field 'toPhone'");
    target.toPhone = finder.castView(view, R.id.text_takeinfo_takephone, "field 'toPhone'");
    view = finder.findRequiredView(source, R.id.text_takeinfo_takeaddress, "field 'toAddress'");
    target.toAddress = finder.castView(view, R.id.text_takeinfo_takeaddress, "field 'toAddress'");
    view = finder.findRequiredView(source, R.id.edit_tekeinfo_freight, "field 'freight'");
    target.freight = finder.castView(view, R.id.edit_tekeinfo_freight, "field 'freight'");
    view = finder.findRequiredView(source, R.id.edit_tekeinfo_weight, "field 'weight'");
    target.weight = finder.castView(view, R.id.edit_tekeinfo_weight, "field 'weight'");
    // The three clickable views share one handler, and TakeInfoActivity.onClick tells them apart
    // by view id, so any id added here needs a matching case there.
    view = finder.findRequiredView(source, R.id.text_takeinfo_topay, "method 'onClick'");
    // DebouncingOnClickListener drops rapid repeat clicks, which keeps one double tap on the pay
    // view from sending two update requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_takeinfo_tocallpost, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_takeinfo_tocalltake, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on the views.
    target.orderNo = null;
    target.fromName = null;
    target.fromPhone = null;
    target.fromAddress = null;
    target.toName = null;
    target.toPhone = null;
    target.toAddress = null;
    target.freight = null;
    target.weight = null;
  }
}
