/*
 * Connects ItemSendDetailsActivity's thirteen view fields to the widgets in its layout and routes
 * three of them to the activity's onClick. bind looks up each id in source, casts the view to the
 * field's type and stores it on target. unbind clears the same fields so the activity no longer
 * holds the widgets.
 */
package com.valdetec.xb_android.module.itemsend;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdetec.xb_android.R;

public class ItemSendDetailsActivity$$ViewBinder<T extends ItemSendDetailsActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws with the quoted description when an id is absent. A layout that drops
   * any of these ids therefore fails at bind time instead of later with a null field.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_order, "field 'tv_order'");
    target.tv_order = finder.castView(view, R.id.tv_order, "field 'tv_order'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.tv_itemName, "field 'tv_itemName'");
    target.tv_itemName = finder.castView(view, R.id.tv_itemName, "field 'tv_itemName'");
    view = finder.findRequiredView(source, R.id.tv_itemCount, "field 'tv_itemCount'");
    target.tv_itemCount = finder.castView(view, R.id.tv_itemCount, "field 'tv_itemCount'");
    view = finder.findRequiredView(source, R.id.tv_itemSize, "field 'tv_itemSize'");
    target.tv_itemSize = finder.castView(view, R.id.tv_itemSize, "field 'tv_itemSize'");
    view = finder.findRequiredView(source, R.id.tv_itemInfo, "field 'tv_itemInfo'");
    target.tv_itemInfo = finder.castView(view, R.id.tv_itemInfo, "field 'tv_itemInfo'");
    view = finder.findRequiredView(source, R.id.tv_ClientName, "field 'tv_ClientName'");
    target.tv_ClientName = finder.castView(view, R.id.tv_ClientName, "field 'tv_ClientName'");
    view = finder.findRequiredView(source, R.id.tv_ClientPhone, "field 'tv_ClientPhone'");
    target.tv_ClientPhone = finder.castView(view, R.id.tv_ClientPhone, "field 'tv_ClientPhone'");
    view = finder.findRequiredView(source, R.id.tv_ClientAddress, "field 'tv_ClientAddress'");
    target.tv_ClientAddress = finder.castView(view, R.id.tv_ClientAddress, "field 'tv_ClientAddress'");
    view = finder.findRequiredView(source, R.id.tv_remark, "field 'tv_remark'");
    target.tv_remark = finder.castView(view, R.id.tv_remark, "field 'tv_remark'");
    // This view is both stored and given a listener, which is why the description names the field
    // and the method 'onClick'.
    view = finder.findRequiredView(source, R.id.tv_complete, "field 'tv_complete' and method 'onClick'");
    target.tv_complete = finder.castView(view, R.id.tv_complete, "field 'tv_complete'");
    // The debouncing listener drops clicks that arrive in quick succession, so a fast double tap
    // does not open two confirm dialogs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_cancel, "field 'tv_cancel' and method 'onClick'");
    target.tv_cancel = finder.castView(view, R.id.tv_cancel, "field 'tv_cancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The image row shares onClick with the two buttons, and the activity tells them apart by view
    // id.
    view = finder.findRequiredView(source, R.id.ll_show_image, "field 'll_show_image' and method 'onClick'");
    target.ll_show_image = finder.castView(view, R.id.ll_show_image, "field 'll_show_image'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the field references are reset to null. The listeners set on the views in bind are not
   * removed here.
   */
  @Override public void unbind(T target) {
    target.tv_order = null;
    target.tv_time = null;
    target.tv_itemName = null;
    target.tv_itemCount = null;
    target.tv_itemSize = null;
    target.tv_itemInfo = null;
    target.tv_ClientName = null;
    target.tv_ClientPhone = null;
    target.tv_ClientAddress = null;
    target.tv_remark = null;
    target.tv_complete = null;
    target.tv_cancel = null;
    target.ll_show_image = null;
  }
}
