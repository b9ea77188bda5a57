/*
 * Shows a paged list of notices split across six type tabs, each with a badge count, plus
 * selection for deletion and marking single notices read. Tab clicks, pull-to-refresh,
 * scroll-to-end, delete and read each send a request through MsgNoticePresenter, and every reply
 * comes back through one of the result methods below. Those paths share the same state: msgType
 * for the chosen tab, Page and pageCount for paging, the row list backing the adapter, and delList
 * for the checked rows. A successful delete or read reloads the current tab from page 1.
 */
package com.valdetec.xb_android.module.msgnotice;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jauker.widget.BadgeView;
import com.valdetec.xb_android.R;
import com.valdetec.xb_android.adapter.MsgNoticeListAdapter;
import com.valdetec.xb_android.base.AppBaseActivity;
import com.valdetec.xb_android.entity.BaseResultsInfo;
import com.valdetec.xb_android.entity.MsgNoticeInfo;
import com.valdetec.xb_android.module.MsgNoticeCallback;
import com.valdetec.xb_android.view.RefreshLayout;
import com.valdetec.xb_android.xb_lib.utils.ALog;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleFlgView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/*
   消息通知页面
* */
public class MsgNoticeActivity extends AppBaseActivity implements MsgNoticeContract.MsgNoticeView, SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener, MsgNoticeCallback {
    /**
     * Holds the runtime class name and is used only as a prefix for error logs.
     */
    private String TAG = getClass().getName();
    private MsgNoticeListAdapter msgNoticeListAdapter;
    /**
     * This is the tab index plus one, so the first tab is type 1. It is sent with every list
     * request.
     */
    private int msgType = 1;
    /**
     * One-based page number of the last list request. A tab switch, a refresh, a delete or a read
     * resets it to 1, and onLoad raises it by one.
     */
    private int Page = 1;
    // a further page is asked for; Page goes back should it fail
    private boolean loadingMore = false;
    /**
     * Total pages from the last successful list reply. It starts at 0, so onLoad asks for nothing
     * more until the first load succeeds.
     */
    private int pageCount = 0;
    private MsgNoticePresenter msgNoticePresenter = new MsgNoticePresenter(this);
    /**
     * The length of this array sets how many tabs the navigator builds. Index i corresponds to
     * msgType i + 1.
     */
    protected final String[] Tabs = new String[]{"件量", "重量", "比例", "单重", "泡实", "票价"};
    /**
     * The adapter is built on this very list object. Later clear and addAll calls on it show on
     * screen after notifyDataSetChanged.
     */
    private List<MsgNoticeInfo.ExceptioninfosBean> msgNoticeInfoList;
    /**
     * Holds one badge per tab, in Tabs order. Each badge is attached to its tab's title text in
     * getTitleView and filled from each list reply.
     */
    private BadgeView jl_count, zl_count, bl_count, dz_count, ps_count, pj_count;
    @Bind(R.id.swipe_container)
    RefreshLayout swipe_container;
    @Bind(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @Bind(R.id.activity_take_nodata)
    LinearLayout nodata;
    @Bind(R.id.lv_msg_notice)
    ListView lv_msg_notice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_msg_notice);
        setTitle("消息通知");
        setRightTextView(0, "", null, null, ContextCompat.getDrawable(baseContext, R.mipmap.icon_del_top), null);
        // The badges are created before initMagicUI so that getTitleView has a non-null badge to
        // attach to each title.
        jl_count = new BadgeView(this);
        jl_count.setBadgeMargin(0, 2, 0, 0);
        zl_count = new BadgeView(this);
        zl_count.setBadgeMargin(0, 2, 0, 0);
        bl_count = new BadgeView(this);
        bl_count.setBadgeMargin(0, 2, 0, 0);
        dz_count = new BadgeView(this);
        dz_count.setBadgeMargin(0, 2, 0, 0);
        ps_count = new BadgeView(this);
        ps_count.setBadgeMargin(0, 2, 0, 0);
        pj_count = new BadgeView(this);
        pj_count.setBadgeMargin(0, 2, 0, 0);
        initMagicUI();
        swipe_container.setColorSchemeResources(R.color.color_bule, R.color.color_bule, R.color.color_bule2, R.color.color_bule3);
        setListener();
        showProgress();
        // The first load asks for page 1 of type 1, with the progress indicator shown until a
        // result method dismisses it.
        msgNoticePresenter.Regionlist(token, msgType, Page);
    }

    /**
     * Each tab's title gets its own instance of this listener, which holds that tab's zero-based
     * index.
     */
    private class OnTabClickListener implements View.OnClickListener {
        int index = 0;

        OnTabClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            msgType = index + 1;
            // Switching tabs restarts paging at page 1. Page 1 makes resultRegionlist replace the
            // rows instead of appending to them.
            Page = 1;
            // The indicator is moved by hand to the tapped tab, with a zero offset, so the line
            // sits fully under it.
            magicIndicator.onPageSelected(index);
            magicIndicator.onPageScrolled(index, 0f, 0);
            showProgress();
            msgNoticePresenter.Regionlist(token, msgType, Page);
        }
    }

    /**
     * Holds the rows the user has checked for deletion, added and removed by onDel. It is emptied
     * when page 1 replaces the rows and after a successful delete.
     */
    private List<MsgNoticeInfo.ExceptioninfosBean> delList = new ArrayList<>();
    private int[] messageNos = null;

    /**
     * With nothing checked, it shows a toast and sends no request. Otherwise it copies the ids
     * into an array in the order the rows were checked. For example, checking rows with ids 7 and
     * 3 sends [7, 3].
     */
    @OnClick(R.id.tv_top_right)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_top_right:
                if (delList.size() == 0) {
                    showToast("无法提交空数据");
                    return;
                }
                showProgress();
                messageNos = new int[delList.size()];
                for (int i = 0; i < delList.size(); i++) {
                    messageNos[i] = delList.get(i).getId();
                }
                msgNoticePresenter.RegionDeletelist(token, messageNos);
                break;
        }
    }

    /***
     * 初始化顶部切换条
     ***/
    private void initMagicUI() {
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // This returns 6, the number of Tabs entries, so the navigator asks for title
                // views at indexes 0 to 5.
                return Tabs.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                IPagerTitleView iPagerTitleView;
                // Indexes 0 to 5 each build a flag-style title with the shared text size, colours
                // and tab listener. Each then attaches that tab's badge to the title's text view.
                if (index == 0) {
                    ColorTransitionPagerTitleFlgView simplePagerTitleView = new ColorTransitionPagerTitleFlgView(context);
                    iPagerTitleView = simplePagerTitleView;
                    simplePagerTitleView.setText(Tabs[index]);
                    simplePagerTitleView.setTextSize(12);
                    simplePagerTitleView.setNormalColor(Color.BLACK);
                    simplePagerTitleView.setSelectedColor(ContextCompat.getColor(baseContext,R.color.app_theme));
                    simplePagerTitleView.setOnClickListener(new OnTabClickListener(index));
                    jl_count.setTargetView(simplePagerTitleView.getTextView());
                } else if (index == 1) {
                    ColorTransitionPagerTitleFlgView simplePagerTitleView = new ColorTransitionPagerTitleFlgView(context);
                    iPagerTitleView = simplePagerTitleView;
                    simplePagerTitleView.setText(Tabs[index]);
                    simplePagerTitleView.setTextSize(12);
                    simplePagerTitleView.setNormalColor(Color.BLACK);
                    simplePagerTitleView.setSelectedColor(ContextCompat.getColor(baseContext,R.color.app_theme));
                    simplePagerTitleView.setOnClickListener(new OnTabClickListener(index));
                    zl_count.setTargetView(simplePagerTitleView.getTextView());

                } else if (index == 2) {
                    ColorTransitionPagerTitleFlgView simplePagerTitleView = new ColorTransitionPagerTitleFlgView(context);
                    iPagerTitleView = simplePagerTitleView;
                    simplePagerTitleView.setText(Tabs[index]);
                    simplePagerTitleView.setTextSize(12);
                    simplePagerTitleView.setNormalColor(Color.BLACK);
                    simplePagerTitleView.setSelectedColor(ContextCompat.getColor(baseContext,R.color.app_theme));
                    simplePagerTitleView.setOnClickListener(new OnTabClickListener(index));
                    bl_count.setTargetView(simplePagerTitleView.getTextView());
                } else if (index == 3) {
                    ColorTransitionPagerTitleFlgView simplePagerTitleView = new ColorTransitionPagerTitleFlgView(context);
                    iPagerTitleView = simplePagerTitleView;
                    simplePagerTitleView.setText(Tabs[index]);
                    simplePagerTitleView.setTextSize(12);
                    simplePagerTitleView.setNormalColor(Color.BLACK);
                    simplePagerTitleView.setSelectedColor(ContextCompat.getColor(baseContext,R.color.app_theme));
                    simplePagerTitleView.setOnClickListener(new OnTabClickListener(index));
                    dz_count.setTargetView(simplePagerTitleView.getTextView());
                } else if (index == 4) {
                    ColorTransitionPagerTitleFlgView simplePagerTitleView = new ColorTransitionPagerTitleFlgView(context);
                    iPagerTitleView = simplePagerTitleView;
                    simplePagerTitleView.setText(Tabs[index]);
                    simplePagerTitleView.setTextSize(12);
                    simplePagerTitleView.setNormalColor(Color.BLACK);
                    simplePagerTitleView.setSelectedColor(ContextCompat.getColor(baseContext,R.color.app_theme));
                    simplePagerTitleView.setOnClickListener(new OnTabClickListener(index));
                    ps_count.setTargetView(simplePagerTitleView.getTextView());
                } else if (index == 5) {
                    ColorTransitionPagerTitleFlgView simplePagerTitleView = new ColorTransitionPagerTitleFlgView(context);
                    iPagerTitleView = simplePagerTitleView;
                    simplePagerTitleView.setText(Tabs[index]);
                    simplePagerTitleView.setTextSize(12);
                    simplePagerTitleView.setNormalColor(Color.BLACK);
                    simplePagerTitleView.setSelectedColor(ContextCompat.getColor(baseContext,R.color.app_theme));
                    simplePagerTitleView.setOnClickListener(new OnTabClickListener(index));
                    pj_count.setTargetView(simplePagerTitleView.getTextView());
                } else {
                    ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                    colorTransitionPagerTitleView.setText(Tabs[index]);
                    colorTransitionPagerTitleView.setTextSize(12);
                    colorTransitionPagerTitleView.setNormalColor(Color.BLACK);
                    colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(baseContext,R.color.app_theme));
                    colorTransitionPagerTitleView.setOnClickListener(new OnTabClickListener(index));
                    iPagerTitleView = colorTransitionPagerTitleView;
                }


                return iPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // The indicator line under the selected tab uses the app theme colour.
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(ContextCompat.getColor(baseContext,R.color.app_theme));
                return indicator;
            }
        };

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setEnablePivotScroll(false);
        // Adjust mode makes the six titles share the bar's width instead of scrolling.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
    }

    @Override
    public void resultMsg(String msg, int code) {
        dismissProgress();
        // Every failed request ends here. If a next page was being loaded, Page rolls back so the
        // next onLoad asks for the same page again. For example, a failed request for page 3
        // leaves Page at 2.
        if (loadingMore) {
            Page--;
            loadingMore = false;
        }
        showToast(msg);
        ALog.e(TAG + "  log error  " + msg);
    }

    @Override
    public void resultRegionlist(MsgNoticeInfo msgNoticeInfo) {
        dismissProgress();
        // A reply that arrives but reports failure rolls back a pending next-page request in the
        // same way. The flag is cleared whatever the outcome.
        if (loadingMore && !msgNoticeInfo.isSuccess()) {
            Page--;
        }
        loadingMore = false;
        if (msgNoticeInfo.isSuccess()) {
            this.pageCount = msgNoticeInfo.getPageCount();
            //设置消息条数
            jl_count.setBadgeCount(msgNoticeInfo.getCounts().getJl());
            // Every list reply carries the counts for all six tabs, not only the one requested, so
            // all the badges are refreshed each time.
            zl_count.setBadgeCount(msgNoticeInfo.getCounts().getZl());
            bl_count.setBadgeCount(msgNoticeInfo.getCounts().getBl());
            dz_count.setBadgeCount(msgNoticeInfo.getCounts().getDz());
            ps_count.setBadgeCount(msgNoticeInfo.getCounts().getPz());
            pj_count.setBadgeCount(msgNoticeInfo.getCounts().getPj());
            //设置消息数据
            if (msgNoticeListAdapter == null) {
                // On the first successful reply, the adapter takes the reply's own list, with this
                // activity as its callback for onDel, isDel and onRead.
                msgNoticeInfoList = msgNoticeInfo.getExceptioninfos();
                msgNoticeListAdapter = new MsgNoticeListAdapter(baseContext, R.layout.item_listview_msg_notice, msgNoticeInfoList, this);
                lv_msg_notice.setAdapter(msgNoticeListAdapter);
            } else {
                // Page 1 replaces the rows, and the choice made among them, and later pages
                // append. With 20 rows per page, loading page 2 shows 40 rows.
                if (this.Page == 1) {
                    msgNoticeInfoList.clear();
                    delList.clear();
                }
                msgNoticeInfoList.addAll(msgNoticeInfo.getExceptioninfos());
                msgNoticeListAdapter.notifyDataSetChanged();
            }
            //显示空布局
            if (msgNoticeInfo.getExceptioninfos().size() == 0 && this.Page == 1) {
                // The empty layout appears only when page 1 comes back with no rows. An empty
                // later page keeps the existing rows on screen.
                swipe_container.setVisibility(View.GONE);
                nodata.setVisibility(View.VISIBLE);
            } else {
                swipe_container.setVisibility(View.VISIBLE);
                nodata.setVisibility(View.GONE);
            }
        }
        // The reply's message is shown as a toast whether or not it succeeded.
        showToast(msgNoticeInfo.getMsg());
    }

    @Override
    public void resultRegionDeletelist(BaseResultsInfo baseResultsInfo) {
        dismissProgress();
        //消息删除成功
        if (baseResultsInfo.isSuccess()) {
            //清空待删除列表
            messageNos = null;
            delList.clear();
            Page = 1;
            showProgress();
            msgNoticePresenter.Regionlist(token, msgType, Page);
        }
        showToast(baseResultsInfo.getMsg());
        // The server message is logged for both success and failure.
        ALog.e(TAG + "  log error  " + baseResultsInfo.getMsg());
    }

    @Override
    public void resultRegionReadlist(BaseResultsInfo baseResultsInfo) {
        dismissProgress();
        // After marking a notice read, the current tab reloads from page 1, which also refreshes
        // the badge counts.
        if (baseResultsInfo.isSuccess()) {
            Page = 1;
            showProgress();
            msgNoticePresenter.Regionlist(token, msgType, Page);
        }
        showToast(baseResultsInfo.getMsg());
        ALog.e(TAG + "  log error  " + baseResultsInfo.getMsg());
    }

    private void setListener() {
        swipe_container.setOnRefreshListener(this);
        swipe_container.setOnLoadListener(this);
    }

    @Override
    public void onLoad() {
        // More pages are requested only while Page is below pageCount. For example, with pageCount
        // 3 and Page 3 it stops and shows the last-page toast. Page is raised only inside the
        // delayed task, 2000 ms later. The loading footer is hidden as soon as the request is
        // sent, not when it returns.
        if (Page < pageCount) {
            swipe_container.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Page++;
                    loadingMore = true;
                    msgNoticePresenter.Regionlist(token, msgType, Page);
                    swipe_container.setLoading(false);
                }
            }, 2000);
        } else {
            swipe_container.setLoading(false);
            showToast("已滑到最后一页");
        }
    }

    @Override
    public void onRefresh() {
        // After a 2000 ms delay, page 1 of the current type is requested without the progress
        // dialog. The refresh spinner stops as soon as the request is sent.
        swipe_container.postDelayed(new Runnable() {
            @Override
            public void run() {
                Page = 1;
                msgNoticePresenter.Regionlist(token, msgType, Page);
                swipe_container.setRefreshing(false);
            }
        }, 2000);
    }


    @Override
    public void onDel(int pos, boolean checked) {
        // pos indexes msgNoticeInfoList. Removal and lookup in delList match rows by equals on the
        // row object, not by position.
        if (checked) {
            delList.add(msgNoticeInfoList.get(pos));
        } else {
            delList.remove(msgNoticeInfoList.get(pos));
        }
    }

    @Override
    public boolean isDel(int pos) {
        // The checked state comes from delList, so it follows the row object and not the list
        // position.
        return delList.contains(msgNoticeInfoList.get(pos));
    }

    @Override
    public void onRead(int pos) {
        // Marks one notice read by its id. The reply arrives in resultRegionReadlist, or in
        // resultMsg if the request fails.
        showProgress();
        msgNoticePresenter.RegionReadlist(token, msgNoticeInfoList.get(pos).getId());
    }

}
