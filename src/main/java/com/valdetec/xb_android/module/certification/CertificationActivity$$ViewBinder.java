/*
 * Binds the activity's views from the source: each required view is looked up by resource id, cast
 * and stored in the activity field of the same name. The destination row and the submit button
 * forward their clicks to target.onClick. Item clicks on the image grid go to target.onItemClick.
 * unbind sets the same ten fields back to null. bind has to run before the activity reads any of
 * these fields.
 */
package com.valdetec.xb_android.module.certification;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.valdetec.xb_android.R;

public class CertificationActivity$$ViewBinder<T extends com.valdetec.xb_android.module.certification
        .CertificationActivity> implements ButterKnife.ViewBinder<T> {

    /**
     * Called with the activity as target. The source is what the finder searches for each id.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // One local is reused for every lookup, so each listener is attached to the view found
        // just before it, while that view is still held in this variable.
        View view;
        // The description string names the field, and the method where one is bound. The finder
        // uses it in the error it reports when the id is absent from the layout.
        view = (View) finder.findRequiredView(source, R.id.et_merchants, "field 'et_merchants'");
        target.et_merchants = finder.castView(view, R.id.et_merchants, "field 'et_merchants'");
        view = (View) finder.findRequiredView(source, R.id.sp_merchant_type, "field 'sp_merchant_type'");
        target.sp_merchant_type = finder.castView(view, R.id.sp_merchant_type, "field 'sp_merchant_type'");
        view = (View) finder.findRequiredView(source, R.id.ll_destination, "field 'll_destination' and method 'onClick'");
        target.ll_destination = finder.castView(view, R.id.ll_destination, "field 'll_destination'");
        // Clicks pass through ButterKnife's debouncing listener, which drops rapid repeats before
        // reaching target.onClick. The destination row and the submit button share that one
        // handler and are told apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.ll_area, "field 'll_area'");
        target.ll_area = finder.castView(view, R.id.ll_area, "field 'll_area'");
        view = (View) finder.findRequiredView(source, R.id.btn_submit, "field 'btn_submit' and method 'onClick'");
        target.btn_submit = finder.castView(view, R.id.btn_submit, "field 'btn_submit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.tv_customerinfo_first, "field 'tv_customerinfo_first'");
        target.tv_customerinfo_first = finder.castView(view, R.id.tv_customerinfo_first, "field " +
                "'tv_customerinfo_first'");
        view = (View) finder.findRequiredView(source, R.id.et_customerinfo_first, "field 'et_customerinfo_first'");
        target.et_customerinfo_first = finder.castView(view, R.id.et_customerinfo_first, "field " +
                "'et_customerinfo_first'");
        view = (View) finder.findRequiredView(source, R.id.tv_customerinfo_second, "field " +
                "'tv_customerinfo_second'");
        target.tv_customerinfo_second = finder.castView(view, R.id.tv_customerinfo_second, "field " +
                "'tv_customerinfo_second'");
        view = (View) finder.findRequiredView(source, R.id.et_customerinfo_second, "field " +
                "'et_customerinfo_second'");
        target.et_customerinfo_second = finder.castView(view, R.id.et_customerinfo_second, "field " +
                "'et_customerinfo_second'");
        // The grid view is cast to AdapterView because only an AdapterView accepts an item-click
        // listener. The four callback arguments are handed through unchanged.
        view = (View) finder.findRequiredView(source, R.id.gv_image, "field 'gv_image' and method 'onItemClick'");
        target.gv_image = finder.castView(view, R.id.gv_image, "field 'gv_image'");
        ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                target.onItemClick(p0, p1, p2, p3);
            }
        });
    }

    /**
     * Only the fields are cleared. The listeners set in bind stay on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.et_merchants = null;
        target.sp_merchant_type = null;
        target.ll_destination = null;
        target.ll_area = null;
        target.btn_submit = null;
        target.tv_customerinfo_first = null;
        target.et_customerinfo_first = null;
        target.tv_customerinfo_second = null;
        target.et_customerinfo_second = null;
        target.gv_image = null;
    }
}
