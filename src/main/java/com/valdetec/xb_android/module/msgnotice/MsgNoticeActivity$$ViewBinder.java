/*
 * Binds the message-notice screen's views and its top-right click to a MsgNoticeActivity. bind
 * fills four view fields and wires one click, and unbind clears those fields.
 */
package com.valdetec.xb_android.module.msgnotice;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdetec.xb_android.R;
import com.valdetec.xb_android.view.RefreshLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MsgNoticeActivity$$ViewBinder<T extends MsgNoticeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.magicIndicator, "field 'magicIndicator'");
    target.magicIndicator = (MagicIndicator) finder.castView(view, R.id.magicIndicator, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipe_container'");
    target.swipe_container = (RefreshLayout) finder.castView(view, R.id.swipe_container, "field 'swipe_container'");
    view = finder.findRequiredView(source, R.id.activity_take_nodata, "field 'nodata'");
    target.nodata = (LinearLayout) finder.castView(view, R.id.activity_take_nodata, "field 'nodata'");
    view = finder.findRequiredView(source, R.id.lv_msg_notice, "field 'lv_msg_notice'");
    target.lv_msg_notice = (ListView) finder.castView(view, R.id.lv_msg_notice, "field 'lv_msg_notice'");
    // This view is not kept in a field. Only its click is wired, and it is forwarded to
    // target.onClick. The debouncing listener drops repeated taps that come in quick succession.
    view = finder.findRequiredView(source, R.id.tv_top_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the four view fields are set to null here. The click listener set in bind is left on
    // its view.
    target.magicIndicator = null;
    target.swipe_container = null;
    target.nodata = null;
    target.lv_msg_notice = null;
  }
}
