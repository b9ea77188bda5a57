/*
 * Wires the activity's layout views to its fields and its click handling. bind looks up each view
 * by id from the source and stores it in the matching field of the target. For the clickable views
 * it also attaches a listener that forwards the view to the target's onClick(View). unbind later
 * clears the fields that bind set. bind has to run after the layout holding these ids is in place,
 * because every lookup is required.
 */
package com.valdetec.xb_android.module.operationCollect;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdetec.xb_android.R;

public class OperationCollectActivity$$ViewBinder<T extends OperationCollectActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent. The quoted text names the field and method, so
    // the error points at the binding that could not be made.
    view = finder.findRequiredView(source, R.id.arl_incoming_scanning, "field 'arl_incoming_scanning' and method 'onClick'");
    target.arl_incoming_scanning = finder.castView(view, R.id.arl_incoming_scanning, "field 'arl_incoming_scanning'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // opens one screen rather than two. Every listener here calls the same onClick, which tells
    // the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.arl_send_scanning, "field 'arl_send_scanning' and method 'onClick'");
    target.arl_send_scanning = finder.castView(view, R.id.arl_send_scanning, "field 'arl_send_scanning'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.arl_alreadysigned_nosend, "field 'arl_alreadysigned_nosend' and method 'onClick'");
    target.arl_alreadysigned_nosend = finder.castView(view, R.id.arl_alreadysigned_nosend, "field 'arl_alreadysigned_nosend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.arl_problem_deal, "field 'arl_problem_deal' and method 'onClick'");
    target.arl_problem_deal = finder.castView(view, R.id.arl_problem_deal, "field 'arl_problem_deal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These text views are only stored and get no listener; the activity fills them from the
    // summary result.
    view = finder.findRequiredView(source, R.id.tv_sjsm, "field 'tv_sjsm'");
    target.tv_sjsm = finder.castView(view, R.id.tv_sjsm, "field 'tv_sjsm'");
    view = finder.findRequiredView(source, R.id.tv_pjsm, "field 'tv_pjsm'");
    target.tv_pjsm = finder.castView(view, R.id.tv_pjsm, "field 'tv_pjsm'");
    view = finder.findRequiredView(source, R.id.tv_wtjsm, "field 'tv_wtjsm'");
    target.tv_wtjsm = finder.castView(view, R.id.tv_wtjsm, "field 'tv_wtjsm'");
    view = finder.findRequiredView(source, R.id.tv_ypwq, "field 'tv_ypwq'");
    target.tv_ypwq = finder.castView(view, R.id.tv_ypwq, "field 'tv_ypwq'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'tv_time'");
    target.tv_time = finder.castView(view, R.id.tv_time, "field 'tv_time'");
    view = finder.findRequiredView(source, R.id.iv_time, "field 'iv_time' and method 'onClick'");
    target.iv_time = finder.castView(view, R.id.iv_time, "field 'iv_time'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The top-right view gets a click listener but no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.tv_top_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are reset to null; the listeners set on the views stay attached to them.
   */
  @Override public void unbind(T target) {
    target.arl_incoming_scanning = null;
    target.arl_send_scanning = null;
    target.arl_alreadysigned_nosend = null;
    target.arl_problem_deal = null;
    target.tv_sjsm = null;
    target.tv_pjsm = null;
    target.tv_wtjsm = null;
    target.tv_ypwq = null;
    target.tv_time = null;
    target.iv_time = null;
  }
}
