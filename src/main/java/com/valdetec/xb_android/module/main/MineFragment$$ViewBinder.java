/*
 * Connects MineFragment's layout views to its fields and sends their clicks to its onClick method.
 * bind looks up each id in the source and casts the view into the matching field of the target.
 * For nine of the ten views it also attaches a listener that passes the clicked view to
 * target.onClick, which then switches on the view id. unbind sets all ten fields back to null.
 */
package com.valdetec.xb_android.module.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdetec.xb_android.R;

public class MineFragment$$ViewBinder<T extends MineFragment> implements ButterKnife.ViewBinder<T> {

  /**
   * Every lookup goes through findRequiredView, so a layout that lacks one of these ids fails here
   * with the quoted description instead of leaving a null field. The single local view is reused
   * for each id in turn.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // tv_mobile only receives a field; it is the one bound view that gets no click listener.
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tv_mobile'");
    target.tv_mobile = finder.castView(view, R.id.tv_mobile, "field 'tv_mobile'");
    view = finder.findRequiredView(source, R.id.tv_user, "field 'tv_user' and method 'onClick'");
    target.tv_user = finder.castView(view, R.id.tv_user, "field 'tv_user'");
    // The listener keeps target rather than the view and forwards the clicked view, so
    // target.onClick can tell the nine views apart by id. The debouncing base class suppresses
    // repeat clicks that fire in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The same find, cast and forward steps repeat for each remaining view, down to tv_setting.
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'onClick'");
    target.tv_more = finder.castView(view, R.id.tv_more, "field 'tv_more'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_user_photo, "field 'iv_user_photo' and method 'onClick'");
    target.iv_user_photo = finder.castView(view, R.id.iv_user_photo, "field 'iv_user_photo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_operation_collect, "field 'tv_operation_collect' and method 'onClick'");
    target.tv_operation_collect = finder.castView(view, R.id.tv_operation_collect, "field 'tv_operation_collect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_express_tracking, "field 'tv_express_tracking' and method 'onClick'");
    target.tv_express_tracking = finder.castView(view, R.id.tv_express_tracking, "field 'tv_express_tracking'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_info_query, "field 'tv_info_query' and method 'onClick'");
    target.tv_info_query = finder.castView(view, R.id.tv_info_query, "field 'tv_info_query'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_wallet, "field 'tv_wallet' and method 'onClick'");
    target.tv_wallet = finder.castView(view, R.id.tv_wallet, "field 'tv_wallet'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_certification, "field 'tv_certification' and method 'onClick'");
    target.tv_certification = finder.castView(view, R.id.tv_certification, "field 'tv_certification'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_setting, "field 'tv_setting' and method 'onClick'");
    target.tv_setting = finder.castView(view, R.id.tv_setting, "field 'tv_setting'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the fields that bind set. The click listeners stay on the views, and each one
   * still refers to target.
   */
  @Override
  public void unbind(T target) {
    target.tv_mobile = null;
    target.tv_user = null;
    target.tv_more = null;
    target.iv_user_photo = null;
    target.tv_operation_collect = null;
    target.tv_express_tracking = null;
    target.tv_info_query = null;
    target.tv_wallet = null;
    target.tv_certification = null;
    target.tv_setting = null;
  }
}
