/*
 * Connects the views of an inflated ClientBillActivity layout to that activity. bind finds each
 * view by resource id through the ButterKnife Finder, casts it into the matching field of the
 * target, and attaches listeners. Those listeners pass list item clicks, check box changes and
 * three button clicks on to the activity's own handler methods. unbind clears the same eight view
 * fields once the activity is done with them. Each lookup carries a text naming the field or
 * method, which ButterKnife puts in its error if the view is missing or has the wrong type.
 */
package com.valdetec.xb_android.module.clientbill;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdetec.xb_android.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ClientBillActivity$$ViewBinder<T extends ClientBillActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.magicIndicator, "field 'magicIndicator'");
    target.magicIndicator = (MagicIndicator) finder.castView(view, R.id.magicIndicator, "field 'magicIndicator'");
    view = finder.findRequiredView(source, R.id.activity_take_nodata, "field 'nodata'");
    target.nodata = (LinearLayout) finder.castView(view, R.id.activity_take_nodata, "field 'nodata'");
    // One lookup serves both the listView field and the item click listener. The listener passes
    // all four arguments unchanged to target.OnItemClick.
    view = finder.findRequiredView(source, R.id.listview, "field 'listView' and method 'OnItemClick'");
    target.listView = (ListView) finder.castView(view, R.id.listview, "field 'listView'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        target.OnItemClick(p0, p1, p2, p3);
      }
    });
    view = finder.findRequiredView(source, R.id.text_keyword, "field 'text_keyword'");
    target.text_keyword = (TextView) finder.castView(view, R.id.text_keyword, "field 'text_keyword'");
    view = finder.findRequiredView(source, R.id.layout_keyword, "field 'layout_keyword'");
    target.layout_keyword = (LinearLayout) finder.castView(view, R.id.layout_keyword, "field 'layout_keyword'");
    view = finder.findRequiredView(source, R.id.layout_batchpay, "field 'layout_batchpay'");
    target.layout_batchpay = (LinearLayout) finder.castView(view, R.id.layout_batchpay, "field 'layout_batchpay'");
    view = finder.findRequiredView(source, R.id.allcost, "field 'allcost'");
    target.allcost = (TextView) finder.castView(view, R.id.allcost, "field 'allcost'");
    // checkBox follows the same pattern. Its change reaches onCheckedChanged, which selects or
    // clears the payable bills in the adapter.
    view = finder.findRequiredView(source, R.id.checkBox, "field 'checkBox' and method 'onCheckedChanged'");
    target.checkBox = (CheckBox) finder.castView(view, R.id.checkBox, "field 'checkBox'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckedChanged(p0, p1);
      }
    });
    // These three views are not kept in fields. Only a click listener is set on each, and all
    // three lead to the single onClick, which switches on the view id.
    view = finder.findRequiredView(source, R.id.image_keyword_cancel, "method 'onClick'");
    // DebouncingOnClickListener ignores extra taps that arrive before the first one has been
    // handled. This keeps a quick double tap from running doClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.allpay, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_top_right, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared here. The listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.magicIndicator = null;
    target.nodata = null;
    target.listView = null;
    target.text_keyword = null;
    target.layout_keyword = null;
    target.layout_batchpay = null;
    target.allcost = null;
    target.checkBox = null;
  }
}
