/*
 * Links ItemSendActivity's bound fields and click handlers to the views of its layout. bind looks
 * up each id with findRequiredView, which throws when the id is missing, casts the view to the
 * field's type, and attaches listeners that forward to target.onItemClick and target.onClick.
 * unbind clears the view fields.
 */
package com.valdetec.xb_android.module.itemsend;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdetec.xb_android.R;

public class ItemSendActivity$$ViewBinder<T extends com.valdetec.xb_android.module.itemsend.ItemSendActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair finds the view by id and then casts it to the declared type of the target field.
    // The quoted text names the field in any error.
    view = finder.findRequiredView(source, R.id.magicIndicator, "field 'magicIndicator'");
    target.magicIndicator = finder.castView(view, R.id.magicIndicator, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipe_container'");
    target.swipe_container = finder.castView(view, R.id.swipe_container, "field 'swipe_container'");
    view = finder.findRequiredView(source, R.id.activity_take_nodata, "field 'nodata'");
    target.nodata = finder.castView(view, R.id.activity_take_nodata, "field 'nodata'");
    // This view both fills a field and gets a listener, so one lookup serves both.
    view = finder.findRequiredView(source, R.id.lv_itemsend, "field 'lv_itemsend' and method 'onItemClick'");
    target.lv_itemsend = finder.castView(view, R.id.lv_itemsend, "field 'lv_itemsend'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Forwards the list's arguments unchanged, so position matches the adapter row.
          target.onItemClick(p0, p1, p2, p3);
        }
      });
    view = finder.findRequiredView(source, R.id.text_keyword, "field 'text_keyword'");
    target.text_keyword = finder.castView(view, R.id.text_keyword, "field 'text_keyword'");
    view = finder.findRequiredView(source, R.id.layout_keyword, "field 'layout_keyword'");
    target.layout_keyword = finder.castView(view, R.id.layout_keyword, "field 'layout_keyword'");
    // No field is kept for this id; it only gets a click listener.
    view = finder.findRequiredView(source, R.id.tv_top_right, "method 'onClick'");
    // DebouncingOnClickListener drops a rapid second click, so a double tap does not start two
    // searches.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
    // Shares target.onClick with the search icon; the activity tells the two apart by view id.
    view = finder.findRequiredView(source, R.id.image_keyword_cancel, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only fields are cleared; the listeners set in bind stay on their views.
    target.magicIndicator = null;
    target.swipe_container = null;
    target.nodata = null;
    target.lv_itemsend = null;
    target.text_keyword = null;
    target.layout_keyword = null;
  }
}
