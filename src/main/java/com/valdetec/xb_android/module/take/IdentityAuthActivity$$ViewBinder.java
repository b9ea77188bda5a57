/*
 * Binds the layout views of an IdentityAuthActivity to its fields and routes clicks on six of them
 * to the activity's single onClick method. bind looks up each view by id in the source, casts it
 * to the field's type and assigns it. It then wraps the click handler in a
 * DebouncingOnClickListener, so rapid repeated taps collapse into one call. unbind clears every
 * field that bind assigned. The activity relies on bind having run before any of its own code
 * touches these fields.
 */
package com.valdetec.xb_android.module.take;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdetec.xb_android.R;

public class IdentityAuthActivity$$ViewBinder<T extends com.valdetec.xb_android.module.take.IdentityAuthActivity>
        implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an exception when an id is absent from the source, so every listed
   * view must exist in the layout. The quoted string is only used to describe the failure.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The reused local view holds each looked-up view long enough to both cast it into a field and
    // attach a listener to it.
    view = finder.findRequiredView(source, R.id.image_idcardz, "field 'image_idcardz' and method 'onClick'");
    target.image_idcardz = finder.castView(view, R.id.image_idcardz, "field 'image_idcardz'");
    // Every clickable view gets its own listener instance, and all of them forward to the same
    // target.onClick. The activity tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_idcardf, "field 'image_idcardf' and method 'onClick'");
    target.image_idcardf = finder.castView(view, R.id.image_idcardf, "field 'image_idcardf'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.image_item, "field 'image_item' and method 'onClick'");
    target.image_item = finder.castView(view, R.id.image_item, "field 'image_item'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // edit_name, edit_address and edit_idnumber are bound as fields only and get no click
    // listener. The activity reacts to them through text watchers instead.
    view = finder.findRequiredView(source, R.id.edit_name, "field 'edit_name'");
    target.edit_name = finder.castView(view, R.id.edit_name, "field 'edit_name'");
    view = finder.findRequiredView(source, R.id.edit_birth, "field 'edit_birth' and method 'onClick'");
    target.edit_birth = finder.castView(view, R.id.edit_birth, "field 'edit_birth'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_nation, "field 'edit_nation' and method 'onClick'");
    target.edit_nation = finder.castView(view, R.id.edit_nation, "field 'edit_nation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edit_address, "field 'edit_address'");
    target.edit_address = finder.castView(view, R.id.edit_address, "field 'edit_address'");
    view = finder.findRequiredView(source, R.id.edit_idnumber, "field 'edit_idnumber'");
    target.edit_idnumber = finder.castView(view, R.id.edit_idnumber, "field 'edit_idnumber'");
    // The field name differs from the id here: R.id.check_examination fills the field examination,
    // and R.id.radio_sex below fills sex.
    view = finder.findRequiredView(source, R.id.check_examination, "field 'examination'");
    target.examination = finder.castView(view, R.id.check_examination, "field 'examination'");
    view = finder.findRequiredView(source, R.id.radio_sex, "field 'sex'");
    target.sex = finder.castView(view, R.id.radio_sex, "field 'sex'");
    view = finder.findRequiredView(source, R.id.textInput_name, "field 'textInput_name'");
    target.textInput_name = finder.castView(view, R.id.textInput_name, "field 'textInput_name'");
    view = finder.findRequiredView(source, R.id.textInput_birth, "field 'textInput_birth'");
    target.textInput_birth = finder.castView(view, R.id.textInput_birth, "field 'textInput_birth'");
    view = finder.findRequiredView(source, R.id.textInput_nation, "field 'textInput_nation'");
    target.textInput_nation = finder.castView(view, R.id.textInput_nation, "field 'textInput_nation'");
    view = finder.findRequiredView(source, R.id.textInput_address, "field 'textInput_address'");
    target.textInput_address = finder.castView(view, R.id.textInput_address, "field 'textInput_address'");
    view = finder.findRequiredView(source, R.id.textInput_cardnumber, "field 'textInput_cardnumber'");
    target.textInput_cardnumber = finder.castView(view, R.id.textInput_cardnumber, "field 'textInput_cardnumber'");
    // The commit button is the one view that gets a listener without being stored in a field, so
    // unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.button_commit, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the fifteen fields assigned in bind, in the same order. Listeners set on the
   * views are not removed here.
   */
  @Override public void unbind(T target) {
    target.image_idcardz = null;
    target.image_idcardf = null;
    target.image_item = null;
    target.edit_name = null;
    target.edit_birth = null;
    target.edit_nation = null;
    target.edit_address = null;
    target.edit_idnumber = null;
    target.examination = null;
    target.sex = null;
    target.textInput_name = null;
    target.textInput_birth = null;
    target.textInput_nation = null;
    target.textInput_address = null;
    target.textInput_cardnumber = null;
  }
}
