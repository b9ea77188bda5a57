/*
 * Connects HomeFragment's view fields to the views in its layout and sends their taps to its
 * single click handler. bind looks up each view by resource id in source through the finder and
 * casts it into the matching field. For every bound view except the banner and the article title,
 * it also installs a DebouncingOnClickListener that forwards to target.onClick. unbind clears the
 * same twelve fields, so bind must run before any of them is read.
 */
package com.valdetec.xb_android.module.main;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdetec.xb_android.R;

public class HomeFragment$$ViewBinder<T extends HomeFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView raises an error when the id is not found in source; the text argument names
   * the field, and the method where one applies, so that error points at the binding that failed.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener has to be attached right after its
    // own lookup, before view is reassigned to the next id.
    View view;
    // The banner is bound for its field only and gets no click listener.
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'banner'");
    target.banner = finder.castView(view, R.id.convenientBanner, "field 'banner'");
    view = finder.findRequiredView(source, R.id.tv_more, "field 'tv_more' and method 'onClick'");
    target.tv_more = finder.castView(view, R.id.tv_more, "field 'tv_more'");
    // A debouncing listener drops clicks that follow too closely on one just handled, so a quick
    // double tap opens only one screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The article title line is display only, so it gets a field and no listener.
    view = finder.findRequiredView(source, R.id.tv_articles_title, "field 'tv_articles_title'");
    target.tv_articles_title = finder.castView(view, R.id.tv_articles_title, "field 'tv_articles_title'");
    view = finder.findRequiredView(source, R.id.tv_incoming_scanning, "field 'tv_incoming_scanning' and method 'onClick'");
    target.tv_incoming_scanning = finder.castView(view, R.id.tv_incoming_scanning, "field 'tv_incoming_scanning'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_send_scanning, "field 'tv_send_scanning' and method 'onClick'");
    target.tv_send_scanning = finder.castView(view, R.id.tv_send_scanning, "field 'tv_send_scanning'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_accept_scanning, "field 'tv_accept_scanning' and method 'onClick'");
    target.tv_accept_scanning = finder.castView(view, R.id.tv_accept_scanning, "field 'tv_accept_scanning'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_alreadysigned_nosend, "field 'tv_alreadysigned_nosend' and method 'onClick'");
    target.tv_alreadysigned_nosend = finder.castView(view, R.id.tv_alreadysigned_nosend, "field 'tv_alreadysigned_nosend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_problem_deal, "field 'tv_problem_deal' and method 'onClick'");
    target.tv_problem_deal = finder.castView(view, R.id.tv_problem_deal, "field 'tv_problem_deal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pay, "field 'tv_pay' and method 'onClick'");
    target.tv_pay = finder.castView(view, R.id.tv_pay, "field 'tv_pay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.clientbill, "field 'clientbill' and method 'onClick'");
    target.clientbill = finder.castView(view, R.id.clientbill, "field 'clientbill'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.itemsend, "field 'itemsend' and method 'onClick'");
    target.itemsend = finder.castView(view, R.id.itemsend, "field 'itemsend'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_msg_notice, "field 'tv_msg_notice' and method 'onClick'");
    target.tv_msg_notice = finder.castView(view, R.id.tv_msg_notice, "field 'tv_msg_notice'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears exactly the fields that bind filled. The listeners stay on the views themselves, but
   * the fragment no longer holds those views.
   */
  @Override public void unbind(T target) {
    target.banner = null;
    target.tv_more = null;
    target.tv_articles_title = null;
    target.tv_incoming_scanning = null;
    target.tv_send_scanning = null;
    target.tv_accept_scanning = null;
    target.tv_alreadysigned_nosend = null;
    target.tv_problem_deal = null;
    target.tv_pay = null;
    target.clientbill = null;
    target.itemsend = null;
    target.tv_msg_notice = null;
  }
}
