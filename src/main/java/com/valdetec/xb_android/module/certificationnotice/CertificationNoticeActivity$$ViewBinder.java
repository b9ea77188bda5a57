/*
 * Looks up three views of CertificationNoticeActivity by id, assigns them to its fields, and
 * routes list item clicks to the activity's onItemClick; unbind clears those fields again.
 */
package com.valdetec.xb_android.module.certificationnotice;

import android.view.View;
import android.widget.AdapterView;

import butterknife.ButterKnife;

import com.valdetec.xb_android.R;

public class CertificationNoticeActivity$$ViewBinder<T extends CertificationNoticeActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted description when the id is missing from the
        // layout, so each string names the field it was meant for.
        view = finder.findRequiredView(source, R.id.swipe_container, "field 'swipe_container'");
        target.swipe_container = finder.castView(view, R.id.swipe_container, "field 'swipe_container'");
        view = finder.findRequiredView(source, R.id.activity_take_nodata, "field 'nodata'");
        target.nodata = finder.castView(view, R.id.activity_take_nodata, "field 'nodata'");
        view = finder.findRequiredView(source, R.id.lv_certification_notice, "field 'lv_certification_notice' and method 'onItemClick'");
        target.lv_certification_notice = finder.castView(view, R.id.lv_certification_notice, "field 'lv_certification_notice'");
        ((AdapterView<?>) view).setOnItemClickListener(new android.widget.AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(
                    AdapterView<?> p0,
                    View p1,
                    int p2,
                    long p3
            ) {
                target.onItemClick(p0, p1, p2, p3);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Nulling the three fields drops the activity's references to the bound views.
        target.swipe_container = null;
        target.nodata = null;
        target.lv_certification_notice = null;
    }
}
