/*
 * Queries scan records page by page, filtered by one of four scan types and a keyword, and shows
 * the rows in a list. The find button, a type switch, pull-to-refresh and load-more each call the
 * presenter's scanjian with the current page, scan_type and keyword. The presenter answers through
 * resultScanjian or resultMsg. page is shared state: a new query resets it to 1, load-more raises
 * it before asking, and a failed answer lowers it again so the same page is requested next time.
 */
package com.valdetec.xb_android.module.operationCollect;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.OnClick;

import com.valdetec.xb_android.R;
import com.valdetec.xb_android.adapter.ScanRecordAdapter;
import com.valdetec.xb_android.base.AppBaseActivity;
import com.valdetec.xb_android.entity.ScanRecordInfo;
import com.valdetec.xb_android.module.DialogCallback;
import com.valdetec.xb_android.module.login.LoginActivity;
import com.valdetec.xb_android.utils.DatePickDialogUtil;
import com.valdetec.xb_android.view.RefreshLayout;
import com.valdetec.xb_android.xb_lib.utils.ALog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述：扫描记录查询
 */

public class ScanRecordFindActivity extends AppBaseActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener, DialogCallback, OperationCollectContract.ScanRecordFindView {

    @Bind(R.id.swipe_container)
    RefreshLayout swipe_container;
    @Bind(R.id.activity_take_nodata)
    LinearLayout nodata;
    @Bind(R.id.et_keyWord)
    EditText et_keyWord;
    @Bind(R.id.iv_time)
    ImageView iv_time;
    @Bind(R.id.iv_find)
    ImageView iv_find;
    @Bind(R.id.lv_scan_record)
    ListView lv_scan_record;

    private ScanRecordAdapter scanRecordAdapter;
    private DatePickDialogUtil dateTimePicKDialog;
    /**
     * Created on the first tap of tv_top_right and reused for later taps.
     */
    private PopupType popupType;

    private String TAG = getClass().getName();
    private List<ScanRecordInfo.ModelBean> listBeanList;
    private Drawable drawable;//箭头
    /**
     * One-based page of the latest request. Above 1, results are appended instead of replacing the
     * list.
     */
    private int page = 1;
    private int scan_type = 0;
    private int type = 0;
    /**
     * Keyword captured by the last find tap. Type switches, refresh and load-more reuse it even if
     * the box has changed since.
     */
    private String keyword = "";
    private Map<String, Integer> map_scan_type = new HashMap<>();

    /**
     * Index order matches both the type extra and the positions 0 to 3 that the popup passes to
     * onReset.
     */
    private String[] accept_way = {"收件", "签收", "问题件", "有派无签"};
    /**
     * Built during field initialization with this activity as its view, so its answers come back
     * through resultScanjian and resultMsg.
     */
    private OperationCollectPresenter operationCollectPresenter = new OperationCollectPresenter(this);


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_scan_record_find);
        setTitle("扫描记录查收");

        // Must be loaded before init, which places it beside the right-hand title text.
        drawable = ContextCompat.getDrawable(baseContext, R.mipmap.icon_arrow_rightdown_white);

        init();
        swipe_container.setColorSchemeResources(
                R.color.color_bule, R.color.color_bule, R.color.color_bule2, R.color.color_bule3);
        // No query is sent here, so the list stays empty until the user searches, switches type or
        // refreshes.
        setListener();
    }

    private void init() {
        map_scan_type.put("收件", 2);
        map_scan_type.put("签收", 13);
        map_scan_type.put("问题件", 7);
        map_scan_type.put("有派无签", 0);
        // Falls back to 0 when the extra is absent and must lie in 0 to 3, since it indexes
        // accept_way. For example, type 1 picks accept_way[1], whose map entry sets scan_type to
        // 13.
        type = getIntent().getIntExtra("type", 0);
        setRightTextView(0, accept_way[type], null, null, drawable, null);
        scan_type = map_scan_type.get(accept_way[type]);
    }

    @OnClick({R.id.tv_top_right, R.id.iv_time, R.id.iv_find})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_top_right:
                if (popupType == null) {
                    popupType = new PopupType(baseContext);
                    popupType.show(view);
                } else if (popupType != null) {
                    popupType.show(view);
                }
                break;
            case R.id.iv_time:
                // The activity is passed as the DialogCallback, so the picked time arrives in
                // onClick(String).
                dateTimePicKDialog = new DatePickDialogUtil(baseContext, ScanRecordFindActivity.this);
                dateTimePicKDialog.dateTimePicKDialog();
                break;
            case R.id.iv_find:
                // The keyword is captured here, and a new search starts again at page 1.
                keyword = et_keyWord.getText().toString();
                page = 1;
                showProgress();
                operationCollectPresenter.scanjian(token, page, scan_type, keyword, getSpfInt("NetNo"), getSpfString("login_uid"));
                break;
            default:
                break;
        }
    }

    private class PopupType implements View.OnClickListener {
        PopupWindow pop;
        View contentView;

        private PopupType(Context context) {
            contentView = LayoutInflater.from(context).inflate(R.layout.layout_popupwindow_scan_type, null);
            pop = new PopupWindow(contentView);
            pop.setBackgroundDrawable(new BitmapDrawable());
            pop.setOutsideTouchable(true);
            pop.setContentView(contentView);
            pop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

            contentView.findViewById(R.id.tv_incoming_scanning).setOnClickListener(this);
            contentView.findViewById(R.id.tv_accept_scanning).setOnClickListener(this);
            contentView.findViewById(R.id.tv_problem_deal).setOnClickListener(this);
            contentView.findViewById(R.id.tv_alreadysigned_nosend).setOnClickListener(this);
        }

        public void show(View anchor) {
            pop.showAsDropDown(anchor);
        }

        public void dismiss() {
            pop.dismiss();
        }

        @Override
        public void onClick(View v) {
            // Each entry passes its accept_way index. For example, tv_problem_deal gives 2, which
            // resolves to scan code 7 in onReset.
            switch (v.getId()) {
                case R.id.tv_incoming_scanning://收件
                    onReset(0);
                    break;
                case R.id.tv_accept_scanning:
                    onReset(1);
                    break;
                case R.id.tv_problem_deal:
                    onReset(2);
                    break;
                case R.id.tv_alreadysigned_nosend:
                    onReset(3);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Switches the scan type and reruns the last search from page 1 with the stored keyword.
     * popupType is non-null here because only the popup calls this method.
     */
    private void onReset(int position) {
        setRightTextView(0, accept_way[position], null, null, drawable, null);
        scan_type = map_scan_type.get(accept_way[position]);
        page = 1;
        popupType.dismiss();
        showProgress();
        operationCollectPresenter.scanjian(token, page, scan_type, keyword, getSpfInt("NetNo"), getSpfString("login_uid"));
    }


    private void setListener() {
        swipe_container.setOnRefreshListener(this);
        swipe_container.setOnLoadListener(this);
    }

    @Override
    public void onLoad() {
        // After a two-second delay, page goes up one before the request is made. setLoading(false)
        // runs as soon as the request is issued, not when the results arrive.
        swipe_container.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = page + 1;
                operationCollectPresenter.scanjian(token, page, scan_type, keyword, getSpfInt("NetNo"), getSpfString("login_uid"));
                swipe_container.setLoading(false);
            }
        }, 2000);
    }

    @Override
    public void onRefresh() {
        swipe_container.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A refresh always restarts at page 1, so resultScanjian replaces the list instead
                // of appending to it.
                page = 1;
                operationCollectPresenter.scanjian(token, page, scan_type, keyword, getSpfInt("NetNo"), getSpfString("login_uid"));
                swipe_container.setRefreshing(false);
            }
        }, 2000);
    }

    @Override
    public void onClick(String time) {
        // Only fills the keyword box with the picked time. No search runs until find is tapped.
        et_keyWord.setText(time);
    }

    @Override
    public void resultMsg(String msg, int status_code) {
        dismissProgress();
        // Undoes load-more's increment, so a failed page 3 leaves page at 2 and the next load-more
        // asks for 3 again.
        if (page > 1) {
            page--; //加载更多失败, 下次重新加载这一页
        }
        // A 401 status opens the login screen. Any other status shows the message and logs it.
        if (status_code == 401) {
            showToast("请重新登录");
            startActivity(new Intent(baseContext, LoginActivity.class));
        } else {
            showToast(msg);
            ALog.e(TAG + "  log error  " + msg);
        }
    }

    @Override
    public void resultScanjian(ScanRecordInfo scanRecordInfo) {
        dismissProgress();
        if (scanRecordInfo.isSuccess()) {
            // The first successful answer builds the adapter over its own list. Later answers
            // clear listBeanList on page 1 or append to it, then notify the adapter.
            if (scanRecordAdapter == null) {
                listBeanList = scanRecordInfo.getModel();
                scanRecordAdapter = new ScanRecordAdapter(baseContext, R.layout.item_listview_scan_record_find, listBeanList);
                lv_scan_record.setAdapter(scanRecordAdapter);
            } else {
                if (page == 1) {
                    listBeanList.clear();
                }
                listBeanList.addAll(scanRecordInfo.getModel());
                scanRecordAdapter.notifyDataSetChanged();
                swipe_container.setRefreshing(false);
            }
            // The empty view appears only when page 1 comes back empty. An empty later page, such
            // as page 3, keeps the rows already shown.
            if (scanRecordInfo.getModel().size() == 0 && page == 1) {
                swipe_container.setVisibility(View.GONE);
                nodata.setVisibility(View.VISIBLE);
            } else {
                swipe_container.setVisibility(View.VISIBLE);
                nodata.setVisibility(View.GONE);
            }
        } else if (page > 1) {
            page--;
        }
        // The message is shown and logged for every answer, including successful ones.
        showToast(scanRecordInfo.getMsg());
        ALog.e(TAG + "  log error  " + scanRecordInfo.getMsg());
    }
}
