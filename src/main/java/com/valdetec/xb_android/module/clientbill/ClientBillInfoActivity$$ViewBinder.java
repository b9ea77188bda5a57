/*
 * Connects the views of ClientBillInfoActivity's layout to its fields. bind looks each view up by
 * id in the source, casts it to the field's declared type and assigns it to the target. For pay
 * and appeal it also sets a click listener that forwards to target.onClick. unbind sets the same
 * twenty-two fields back to null. bind has to run before the activity reads any of these fields,
 * and after unbind every one of them reads null.
 */
package com.valdetec.xb_android.module.clientbill;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdetec.xb_android.R;

/**
 * The class is generic on T extends ClientBillInfoActivity, so a subclass of the activity is bound
 * with the same field assignments.
 */
public class ClientBillInfoActivity$$ViewBinder<T extends ClientBillInfoActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an exception carrying the quoted description when an id is not
   * found in the source, so a layout without one of these ids stops binding at that lookup.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, and each value matters only between its lookup and the
    // next assignment.
    View view;
    view = finder.findRequiredView(source, R.id.waybill_list, "field 'waybill_list'");
    // castView converts the found View to the field's type, here a ListView; a view of another
    // type under this id makes the cast fail with the same description.
    target.waybill_list = finder.castView(view, R.id.waybill_list, "field 'waybill_list'");
    view = finder.findRequiredView(source, R.id.freight, "field 'freight'");
    target.freight = finder.castView(view, R.id.freight, "field 'freight'");
    view = finder.findRequiredView(source, R.id.extra, "field 'extra'");
    target.extra = finder.castView(view, R.id.extra, "field 'extra'");
    view = finder.findRequiredView(source, R.id.total_cost, "field 'total_cost'");
    target.total_cost = finder.castView(view, R.id.total_cost, "field 'total_cost'");
    view = finder.findRequiredView(source, R.id.paid_cost, "field 'paid_cost'");
    target.paid_cost = finder.castView(view, R.id.paid_cost, "field 'paid_cost'");
    view = finder.findRequiredView(source, R.id.preferential_cost, "field 'preferential_cost'");
    target.preferential_cost = finder.castView(view, R.id.preferential_cost, "field 'preferential_cost'");
    view = finder.findRequiredView(source, R.id.executory_cost, "field 'executory_cost'");
    target.executory_cost = finder.castView(view, R.id.executory_cost, "field 'executory_cost'");
    view = finder.findRequiredView(source, R.id.receipt_cost, "field 'receipt_cost'");
    target.receipt_cost = finder.castView(view, R.id.receipt_cost, "field 'receipt_cost'");
    view = finder.findRequiredView(source, R.id.order_no, "field 'order_no'");
    target.order_no = finder.castView(view, R.id.order_no, "field 'order_no'");
    view = finder.findRequiredView(source, R.id.client_name, "field 'client_name'");
    target.client_name = finder.castView(view, R.id.client_name, "field 'client_name'");
    view = finder.findRequiredView(source, R.id.bill_time, "field 'bill_time'");
    target.bill_time = finder.castView(view, R.id.bill_time, "field 'bill_time'");
    view = finder.findRequiredView(source, R.id.weight, "field 'weight'");
    target.weight = finder.castView(view, R.id.weight, "field 'weight'");
    view = finder.findRequiredView(source, R.id.billtype, "field 'billtype'");
    target.billtype = finder.castView(view, R.id.billtype, "field 'billtype'");
    view = finder.findRequiredView(source, R.id.package_count, "field 'package_count'");
    target.package_count = finder.castView(view, R.id.package_count, "field 'package_count'");
    view = finder.findRequiredView(source, R.id.appeal_content, "field 'appeal_content'");
    target.appeal_content = finder.castView(view, R.id.appeal_content, "field 'appeal_content'");
    view = finder.findRequiredView(source, R.id.appeal_label, "field 'appeal_label'");
    target.appeal_label = finder.castView(view, R.id.appeal_label, "field 'appeal_label'");
    // The description names both the field and onClick because this one view serves both, and the
    // listener below is attached to the object just looked up.
    view = finder.findRequiredView(source, R.id.pay, "field 'pay' and method 'onClick'");
    target.pay = finder.castView(view, R.id.pay, "field 'pay'");
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // it after an earlier click, so a fast double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        // Both listeners land in the single onClick, which tells pay and appeal apart by view id.
        target.onClick(view);
      }
    });
    view = finder.findRequiredView(source, R.id.appeal, "field 'appeal' and method 'onClick'");
    target.appeal = finder.castView(view, R.id.appeal, "field 'appeal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClick(view);
      }
    });
    // The three shuiyin views are plain fields with no listener.
    view = finder.findRequiredView(source, R.id.shuiyin1, "field 'shuiyin1'");
    target.shuiyin1 = finder.castView(view, R.id.shuiyin1, "field 'shuiyin1'");
    view = finder.findRequiredView(source, R.id.shuiyin2, "field 'shuiyin2'");
    target.shuiyin2 = finder.castView(view, R.id.shuiyin2, "field 'shuiyin2'");
    view = finder.findRequiredView(source, R.id.shuiyin3, "field 'shuiyin3'");
    target.shuiyin3 = finder.castView(view, R.id.shuiyin3, "field 'shuiyin3'");
    view = finder.findRequiredView(source, R.id.tv_already, "field 'tv_already'");
    target.tv_already = finder.castView(view, R.id.tv_already, "field 'tv_already'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.waybill_list = null;
    target.freight = null;
    target.extra = null;
    target.total_cost = null;
    target.paid_cost = null;
    target.preferential_cost = null;
    target.executory_cost = null;
    target.receipt_cost = null;
    target.order_no = null;
    target.client_name = null;
    target.bill_time = null;
    target.weight = null;
    target.billtype = null;
    target.package_count = null;
    target.appeal_content = null;
    target.appeal_label = null;
    target.pay = null;
    target.appeal = null;
    target.shuiyin1 = null;
    target.shuiyin2 = null;
    target.shuiyin3 = null;
    target.tv_already = null;
  }
}
