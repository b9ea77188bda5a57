/*
 * Wires GuideActivity's pager, dot container, red dot and start button to views in its layout, and
 * sends start-button taps to the activity's no-argument onClick.
 */
package com.valdetec.xb_android.module.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdetec.xb_android.R;

public class GuideActivity$$ViewBinder<T extends GuideActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Views are found by id in source and cast to each field's type, failing with the quoted
   * description if one is missing. The start button's listener drops repeat taps that come before
   * the first one is handled.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.vp_guide, "field 'vpGuide'");
    target.vpGuide = finder.castView(view, R.id.vp_guide, "field 'vpGuide'");
    view = finder.findRequiredView(source, R.id.ll_container, "field 'llContainer'");
    target.llContainer = finder.castView(view, R.id.ll_container, "field 'llContainer'");
    view = finder.findRequiredView(source, R.id.iv_red_point, "field 'ivRedPoint'");
    target.ivRedPoint = finder.castView(view, R.id.iv_red_point, "field 'ivRedPoint'");
    view = finder.findRequiredView(source, R.id.bt_start, "field 'btStart' and method 'onClick'");
    target.btStart = finder.castView(view, R.id.bt_start, "field 'btStart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClick();
      }
    });
  }

  /**
   * Only the four field references are cleared; the start button keeps its listener.
   */
  @Override public void unbind(T target) {
    target.vpGuide = null;
    target.llContainer = null;
    target.ivRedPoint = null;
    target.btStart = null;
  }
}
