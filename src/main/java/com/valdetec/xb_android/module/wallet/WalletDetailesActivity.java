/*
 * Shows the wallet record list, paged and filtered by record type. The first onResume loads page 1
 * of type 0, and the top-right label opens a popup with five filters; picking one resets to page 1
 * and reloads. Pull-to-refresh reloads page 1 and load-more requests the next page, each after a
 * two-second delay. resultAccountrecord builds the adapter on the first success; later a page-1
 * result replaces the list and other pages append to it. page and type are shared by all these
 * paths, and a failed page is rolled back so the next load-more asks for it again.
 */
package com.valdetec.xb_android.module.wallet;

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
import android.widget.ListView;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.OnClick;

import com.valdetec.xb_android.R;
import com.valdetec.xb_android.adapter.WalletDetailesListAdapter;
import com.valdetec.xb_android.base.AppBaseActivity;
import com.valdetec.xb_android.entity.WalletDetailesInfo;
import com.valdetec.xb_android.module.login.LoginActivity;
import com.valdetec.xb_android.view.RefreshLayout;
import com.valdetec.xb_android.xb_lib.utils.ALog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WalletDetailesActivity extends AppBaseActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener, WalletContract.WalletDetailesView {
    private String TAG = this.getClass().getName();

    @Bind(R.id.swipe_container)
    RefreshLayout swipe_container;

    @Bind(R.id.lv_wallet_detailes)
    ListView lv_wallet_detailes;

    private WalletDetailesListAdapter walletDetailesListAdapter;
    private WalletPresenter walletPresenter = new WalletPresenter(this);

    /**
     * After the first success the adapter holds this list, so later results change it in place and
     * then call notifyDataSetChanged.
     */
    private List<WalletDetailesInfo.ListBean> listBeanList;
    /**
     * One-based; load-more increments it before requesting, and failures above page 1 decrement
     * it.
     */
    private int page = 1;
    /**
     * The type code sent to the server, always read from map_scan_type by label.
     */
    private int type = 0;
    private Drawable drawable;

    /**
     * Built on the first click of the top-right label and reused afterwards.
     */
    private PopupType popupType;
    /**
     * Maps each label to its type code; the codes need not match the label's index, e.g.
     * accept_way[3] maps to 4.
     */
    private Map<String, Integer> map_scan_type = new HashMap<>();
    /**
     * The popup handlers pass indices 0 to 4 into this array; index 0 is the initial label.
     */
    public static String[] accept_way = new String[]{"全部", "收入", "提现", "收件", "派件"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_wallet_detailes);
        setTitle("明细");

        // Kept so onReset can redraw the label with the same arrow icon.
        drawable = ContextCompat.getDrawable(baseContext, R.mipmap.icon_arrow_rightdown_white);
        setRightTextView(0, accept_way[0], null, null, drawable, null);

        map_scan_type.put("全部", 0);
        map_scan_type.put("收入", 1);
        map_scan_type.put("提现", 2);
        map_scan_type.put("派件", 3);
        map_scan_type.put("收件", 4);


        swipe_container.setColorSchemeResources(R.color.color_bule, R.color.color_bule, R.color.color_bule2, R.color.color_bule3);


        setListener();

    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads only while no adapter exists, so returning from another screen keeps the list; if
        // the first load failed, the next resume tries again.
        if (null == walletDetailesListAdapter) {
            showProgress();
            walletPresenter.accountrecord(token, type, page);
        }
    }


    @OnClick(R.id.tv_top_right)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_top_right:
                if (null == popupType) {
                    popupType = new PopupType(baseContext);
                    popupType.show(v);
                } else if (null != popupType) {
                    popupType.show(v);
                }
                break;
        }
    }

    private class PopupType implements View.OnClickListener {
        PopupWindow pop;
        View contentView;

        private PopupType(Context context) {
            LayoutInflater inflater = LayoutInflater.from(context);
            contentView = inflater.inflate(R.layout.layout_popupwindow_wallet_type, null);
            pop = new PopupWindow(contentView);
            // A background drawable together with setOutsideTouchable lets a touch outside the
            // popup close it.
            pop.setBackgroundDrawable(new BitmapDrawable());
            pop.setOutsideTouchable(true);
            pop.setContentView(contentView);
            pop.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
            pop.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
            contentView.findViewById(R.id.tv_all).setOnClickListener(this);
            contentView.findViewById(R.id.tv_income).setOnClickListener(this);
            contentView.findViewById(R.id.tv_withdrawal).setOnClickListener(this);
            contentView.findViewById(R.id.tv_incoming).setOnClickListener(this);
            contentView.findViewById(R.id.tv_send).setOnClickListener(this);


        }

        public void show(View view) {
            pop.showAsDropDown(view);
        }


        public void dismiss() {
            pop.dismiss();
        }

        @Override
        public void onClick(View v) {
            // Each option passes its accept_way index; the type code is then looked up by label.
            switch (v.getId()) {
                case R.id.tv_income:
                    onReset(1);
                    break;
                case R.id.tv_all:
                    onReset(0);
                    break;
                case R.id.tv_withdrawal:
                    onReset(2);
                    break;
                case R.id.tv_incoming:
                    onReset(3);
                    break;
                case R.id.tv_send:
                    onReset(4);
                    break;
            }
        }
    }

    /**
     * Switches the filter: updates the label, sets type, returns to page 1 and requests again. For
     * example onReset(3) shows accept_way[3] and sends type 4.
     */
    private void onReset(int i) {
        setRightTextView(0, accept_way[i], null, null, drawable, null);
        // Every accept_way label is a key in the map, so the unboxed lookup does not hit a null.
        type = map_scan_type.get(accept_way[i]);
        // Page 1 makes resultAccountrecord clear the old entries instead of appending.
        page = 1;
        // Only called from the popup's handlers, so popupType is already set here.
        popupType.pop.dismiss();
        showProgress();
        walletPresenter.accountrecord(token, type, page);

    }


    private void setListener() {
        swipe_container.setOnRefreshListener(this);
        swipe_container.setOnLoadListener(this);
    }


    @Override
    public void onLoad() {
        // After 2000 ms, page is incremented and the request sent; the loading indicator stops at
        // once instead of waiting for the result.
        swipe_container.postDelayed(new Runnable() {
            @Override
            public void run() {
                page++;
                walletPresenter.accountrecord(token, type, page);
                swipe_container.setLoading(false);
            }
        }, 2 * 1000);
    }

    @Override
    public void onRefresh() {
        // Refresh always returns to page 1, so the result replaces the current entries.
        swipe_container.postDelayed(new Runnable() {
            @Override
            public void run() {
                page = 1;
                walletPresenter.accountrecord(token, type, page);
                swipe_container.setRefreshing(false);

            }
        }, 2 * 1000);
    }

    @Override
    public void resultMsg(String msg, int code) {
        dismissProgress();
        if (page > 1) {
            page--; //加载更多失败, 下次重新加载这一页
        }
        // The page rollback above runs before the 401 check, so it applies to session expiry too.
        if (code == 401) {
            showToast("请重新登录");
            startActivity(new Intent(baseContext, LoginActivity.class));
        } else {
            showToast(msg);
            ALog.e(TAG + "  log error  " + msg);
        }
    }

    @Override
    public void resultAccountrecord(WalletDetailesInfo walletDetailesInfo) {
        dismissProgress();

        if (walletDetailesInfo.isSuccess()) {
            // The first successful result creates the adapter whatever page was requested.
            if (null == walletDetailesListAdapter) {
                listBeanList = walletDetailesInfo.getList();

                walletDetailesListAdapter = new WalletDetailesListAdapter(baseContext, R.layout.item_listview_wallet_detaile, listBeanList);
                lv_wallet_detailes.setAdapter(walletDetailesListAdapter);
            } else {
                // A page-1 result after a refresh or filter change replaces the entries; any other
                // page appends.
                if (page == 1) {
                    listBeanList.clear();
                }
                listBeanList.addAll(walletDetailesInfo.getList());
                walletDetailesListAdapter.notifyDataSetChanged();
                swipe_container.setRefreshing(false);
            }

            // An empty page toasts and returns early, skipping the server message, and does not
            // roll page back: an empty page 4 leaves page at 4, so the next load-more asks for 5.
            if (walletDetailesInfo.getList().size() == 0) {
                showToast("没有数据");
                return;
            }

        } else if (page > 1) {
            // Failed load-more: from page 3 back to 2, so the next load-more requests 3 again.
            page--;
        }
        // Reached for non-empty successes and for failures, so the server message is shown in both
        // cases.
        showToast(walletDetailesInfo.getMsg());
        ALog.e(TAG + "  log error  " + walletDetailesInfo.getMsg());
    }
}
