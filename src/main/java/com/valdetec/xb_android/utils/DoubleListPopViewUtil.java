/*
 * A drop-down popup with two side-by-side lists for picking a second-level item under a
 * first-level one. Tapping a root item refills the right-hand list from the matching entry of
 * subs, then calls the subclass hook. Positions are the only values passed back, so subclasses map
 * them to beans themselves.
 */
package com.valdetec.xb_android.utils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.valdetec.xb_android.entity.ProblemTypeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 两级列表弹窗：左边一级，右边所选一级下的二级
 */
public abstract class DoubleListPopViewUtil {

    private final PopupWindow popupWindow;
    private final EditText anchor;

    /**
     * subs must be parallel to roots: the root at position i shows subs.get(i), so a shorter subs
     * list throws on that tap.
     */
    public DoubleListPopViewUtil(Activity activity, EditText anchor, List<ProblemTypeInfo.ListBean> roots,
                                 final List<List<ProblemTypeInfo.ListBean>> subs) {
        this.anchor = anchor;
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setBackgroundColor(Color.WHITE);
        ListView rootList = new ListView(activity);
        final ListView subList = new ListView(activity);
        layout.addView(rootList, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        layout.addView(subList, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1));
        rootList.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, names(roots)));
        // Starts empty; the right-hand list shows nothing until a root item is tapped.
        final ArrayAdapter<String> subAdapter = new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, new ArrayList<String>());
        subList.setAdapter(subAdapter);
        rootList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                subAdapter.clear();
                subAdapter.addAll(names(subs.get(position)));
                onRootListviewOnClick(view, position);
            }
        });
        subList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // subPosition indexes the list of the most recently tapped root, which this class
                // does not store, so a subclass must keep the rootPosition from
                // onRootListviewOnClick.
                onSubListviewOnClick(view, position);
            }
        });
        // Half the screen height and focusable; with a background set and outside touches allowed,
        // a tap outside the popup dismisses it.
        popupWindow = new PopupWindow(layout, LinearLayout.LayoutParams.MATCH_PARENT,
                activity.getResources().getDisplayMetrics().heightPixels / 2, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popupWindow.setOutsideTouchable(true);
    }

    private static List<String> names(List<ProblemTypeInfo.ListBean> list) {
        List<String> names = new ArrayList<>();
        for (ProblemTypeInfo.ListBean bean : list) {
            names.add(bean.getName());
        }
        return names;
    }

    public abstract void onRootListviewOnClick(View view, int rootPosition);

    public abstract void onSubListviewOnClick(View view, int subPosition);

    public void show() {
        popupWindow.showAsDropDown(anchor);
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }
}
