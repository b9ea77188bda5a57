/*
 * Connects the views of the personal information layout to fields of a PersonalInformationActivity
 * and sends the exit button's clicks back to the activity. bind looks up each required view by
 * resource id in the source, casts it to the field's declared type and stores it on the target.
 * unbind sets the same nine fields back to null. bind must therefore run before the fields are
 * read, and unbind after the views are no longer needed.
 */
package com.valdetec.xb_android.module.personalInformation;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdetec.xb_android.R;

public class PersonalInformationActivity$$ViewBinder<T extends PersonalInformationActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an IllegalStateException naming the quoted description when the id
    // is absent, so each of these ids must exist in the inflated layout. castView likewise fails
    // when the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.tv_empName, "field 'tv_empName'");
    target.tv_empName = finder.castView(view, R.id.tv_empName, "field 'tv_empName'");
    view = finder.findRequiredView(source, R.id.tv_userNo, "field 'tv_userNo'");
    target.tv_userNo = finder.castView(view, R.id.tv_userNo, "field 'tv_userNo'");
    view = finder.findRequiredView(source, R.id.tv_mobile, "field 'tv_mobile'");
    target.tv_mobile = finder.castView(view, R.id.tv_mobile, "field 'tv_mobile'");
    view = finder.findRequiredView(source, R.id.tv_bankNo, "field 'tv_bankNo'");
    target.tv_bankNo = finder.castView(view, R.id.tv_bankNo, "field 'tv_bankNo'");
    view = finder.findRequiredView(source, R.id.tv_depar, "field 'tv_depar'");
    target.tv_depar = finder.castView(view, R.id.tv_depar, "field 'tv_depar'");
    view = finder.findRequiredView(source, R.id.tv_city, "field 'tv_city'");
    target.tv_city = finder.castView(view, R.id.tv_city, "field 'tv_city'");
    view = finder.findRequiredView(source, R.id.tv_workAge, "field 'tv_workAge'");
    target.tv_workAge = finder.castView(view, R.id.tv_workAge, "field 'tv_workAge'");
    view = finder.findRequiredView(source, R.id.tv_join, "field 'tv_join'");
    target.tv_join = finder.castView(view, R.id.tv_join, "field 'tv_join'");
    view = finder.findRequiredView(source, R.id.btn_exit, "field 'btn_exit' and method 'onClick'");
    target.btn_exit = finder.castView(view, R.id.btn_exit, "field 'btn_exit'");
    // DebouncingOnClickListener collapses rapid repeated taps on exit into a single call to
    // onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clearing the references lets the views be released with their layout; any later use of these
    // fields ends in a NullPointerException.
    target.tv_empName = null;
    target.tv_userNo = null;
    target.tv_mobile = null;
    target.tv_bankNo = null;
    target.tv_depar = null;
    target.tv_city = null;
    target.tv_workAge = null;
    target.tv_join = null;
    target.btn_exit = null;
  }
}
