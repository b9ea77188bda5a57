/*
 * Binds the problem-report screen's views to ProblemDealActivity fields and routes their events to
 * the activity. Seven views are looked up, cast and stored. Four of them, plus tv_top_right, get
 * debounced click listeners that call onClick, and the grid passes its item clicks to onItemClick.
 * unbind nulls the seven stored fields.
 */
package com.valdetec.xb_android.module.problemDeal;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdetec.xb_android.R;

public class ProblemDealActivity$$ViewBinder<T extends ProblemDealActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.et_billCode, "field 'et_billCode'");
    target.et_billCode = finder.castView(view, R.id.et_billCode, "field 'et_billCode'");
    // The problem-type field gets a click listener, so a tap reaches onClick, which opens the type
    // picker.
    view = finder.findRequiredView(source, R.id.et_problem_type, "field 'et_problem_type' and method 'onClick'");
    target.et_problem_type = finder.castView(view, R.id.et_problem_type, "field 'et_problem_type'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_remark, "field 'et_remark'");
    target.et_remark = finder.castView(view, R.id.et_remark, "field 'et_remark'");
    view = finder.findRequiredView(source, R.id.gv_image, "field 'gv_image' and method 'onItemClick'");
    target.gv_image = finder.castView(view, R.id.gv_image, "field 'gv_image'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onItemClick(p0, p1, p2, p3);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
    target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_scan, "field 'iv_scan' and method 'onClick'");
    target.iv_scan = finder.castView(view, R.id.iv_scan, "field 'iv_scan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_problem, "field 'iv_problem' and method 'onClick'");
    target.iv_problem = finder.castView(view, R.id.iv_problem, "field 'iv_problem'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // tv_top_right is looked up only to attach a listener, so it must exist in the layout even
    // though the activity keeps no field for it.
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
    // tv_top_right is not cleared because no field was set for it, and its listener stays on the
    // view.
    target.et_billCode = null;
    target.et_problem_type = null;
    target.et_remark = null;
    target.gv_image = null;
    target.btn_submit = null;
    target.iv_scan = null;
    target.iv_problem = null;
  }
}
