/*
 * Shows a paged list of item-delivery orders that can be filtered by status tab and by a search
 * keyword. Tab clicks, search results, clearing the keyword, pull-to-refresh, load-more, returning
 * to the screen and a successful completion all request data through
 * itemSendPresenter.deliverylist, using the shared state sendType, Page and keyWord. The presenter
 * answers in resultDeliverylist. When Page is 1 the answer replaces the rows; otherwise it is
 * appended. The same method also updates the two tab badges and switches between the list and the
 * empty view. Completing an order comes in through completeClick, which shows a confirm dialog and
 * then calls deliverycomplete.
 */
package com.valdetec.xb_android.module.itemsend;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.jauker.widget.BadgeView;
import com.valdetec.xb_android.R;
import com.valdetec.xb_android.adapter.ItemSendListAdapter;
import com.valdetec.xb_android.base.AppBaseActivity;
import com.valdetec.xb_android.entity.BaseResultsInfo;
import com.valdetec.xb_android.entity.ItemSendInfo;
import com.valdetec.xb_android.module.search.SearchActivity;
import com.valdetec.xb_android.view.RefreshLayout;
import com.valdetec.xb_android.xb_lib.utils.ALog;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleFlgView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ItemSendActivity extends AppBaseActivity implements ItemSendContract.ItemSendView, SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener, ItemSendCallback {

    /**
     * Class name put in front of each log line.
     */
    private String TAG = getClass().getName();
    /**
     * Sent with every list request. The search result sets it, and the cancel icon and any tab
     * click reset it to empty.
     */
    private String keyWord = "";
    /**
     * Status code of the selected tab, taken from map. It starts at 0, the code of the first tab.
     */
    private int sendType = 0;
    /**
     * One-based page of the next request. The value 1 tells resultDeliverylist to replace the rows
     * rather than append.
     */
    private int Page = 1;
    /**
     * Total pages from the last successful list response; onLoad stops asking once Page reaches
     * it.
     */
    private int pageCount = 0;
    @Bind(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    @Bind(R.id.swipe_container)
    RefreshLayout swipe_container;
    @Bind(R.id.activity_take_nodata)
    LinearLayout nodata;
    @Bind(R.id.lv_itemsend)
    ListView lv_itemsend;
    @Bind(R.id.text_keyword)
    TextView text_keyword;
    @Bind(R.id.layout_keyword)
    LinearLayout layout_keyword;
    private ItemSendListAdapter itemSendListAdapter;
    private ItemSendPresenter itemSendPresenter = new ItemSendPresenter(this);
    /**
     * Array position is the tab index. Indexes 1 and 2 get count badges in initMagicUI.
     */
    protected final String[] Tabs = new String[]{
            "全部", "待出库", "待派送", "待签收", "完成订单", "已取消"
    };
    private BadgeView outboundCount;
    private BadgeView sendCount;
    /**
     * Maps each tab label to the sendType sent to the server. The codes are 0, 1, 3, 4, 5 and 6,
     * so no tab uses 2.
     */
    protected Map<String, Integer> map = new HashMap<>();
    /**
     * Holds the rows from the first response. Later responses are cleared into it or appended to
     * it, and onItemClick reads rows from it by position.
     */
    private List<ItemSendInfo.SendsBean> sendsBeanList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_item_send);
        setTitle("物品派送");
        setRightTextView(0, "", null, null, ContextCompat.getDrawable(baseContext, R.mipmap.icon_magnifier_white), null);
        // The badges are created before initMagicUI so that the title views for tabs 1 and 2 can
        // attach them.
        outboundCount = new BadgeView(this);
        outboundCount.setBadgeMargin (0, 2, 0, 0);
        sendCount = new BadgeView(this);
        sendCount.setBadgeMargin (0, 2, 0, 0);
        initMagicUI();
        swipe_container.setColorSchemeResources(R.color.color_bule, R.color.color_bule, R.color.color_bule2, R.color.color_bule3);
        setListener();
        map.put("全部", 0);
        map.put("待出库", 1);
        map.put("待派送", 3);
        map.put("待签收", 4);
        map.put("完成订单", 5);
        map.put("已取消", 6);
    }

    /**
     * Also serves as the first load, because onCreate starts no request.
     */
    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to the screen, keeping the current tab and keyword, from page 1
        // so that the response replaces the list.
        Page = 1;
        showProgress();
        itemSendPresenter.deliverylist(token, sendType, Page, keyWord);
    }

    @OnClick({R.id.tv_top_right, R.id.image_keyword_cancel})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_top_right:
                startActivityForResult(new Intent(baseContext, SearchActivity.class).putExtra("hint", "客户简称、客户VIP、单号").putExtra("searchType", "ITEMSEND"), 0);
                break;
            case R.id.image_keyword_cancel:
                keyWord = "";
                Page = 1;
                layout_keyword.setVisibility(View.GONE);
                showProgress();
                itemSendPresenter.deliverylist(token, sendType, Page, keyWord);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Page = 1;
            keyWord = data.getStringExtra("keyword");
            layout_keyword.setVisibility(View.VISIBLE);
            text_keyword.setText(keyWord);
            showProgress();
            itemSendPresenter.deliverylist(token, sendType, Page, keyWord);
        }
    }

    @OnItemClick(R.id.lv_itemsend)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is used both on the adapter and on sendsBeanList, so the two must hold the
        // same rows in the same order.
        if (itemSendListAdapter.getItem(position) == null) return;
        boolean complete = false;
        boolean cancel = false;
        // Both flags become true only when the row's sendType is 3; for every other row both stay
        // false.
        if (sendsBeanList.get(position).getSendType() == 3) {
            complete = true;
        }
        if (sendsBeanList.get(position).getSendType() == 3) {
            cancel = true;
        }
        startActivity(new Intent(baseContext, ItemSendDetailsActivity.class)
                .putExtra("id", sendsBeanList.get(position).getId())
                .putExtra("order", sendsBeanList.get(position).getOrder())
                .putExtra("complete", complete)
                .putExtra("cancel", cancel));
    }

    /**
     * Builds the six status tabs. Tabs 1 and 2 use the flag title view and carry outboundCount and
     * sendCount. No pager is attached, so OnTabClickListener moves the indicator itself.
     */
    private void initMagicUI() {
        CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return Tabs.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                IPagerTitleView iPagerTitleView;
                if (index == 1) {
                    ColorTransitionPagerTitleFlgView colorTransitionPagerTitleView = new ColorTransitionPagerTitleFlgView(context);
                    iPagerTitleView = colorTransitionPagerTitleView;
                    colorTransitionPagerTitleView.setText(Tabs[index]);
                    colorTransitionPagerTitleView.setTextSize(12);
                    colorTransitionPagerTitleView.setNormalColor(Color.BLACK);
                    colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(ItemSendActivity.this, R.color.app_theme));
                    colorTransitionPagerTitleView.setOnClickListener(new OnTabClickListener(index));
                    outboundCount.setTargetView(colorTransitionPagerTitleView.getTextView());
                } else if (index == 2) {
                    ColorTransitionPagerTitleFlgView colorTransitionPagerTitleView = new ColorTransitionPagerTitleFlgView(context);
                    iPagerTitleView = colorTransitionPagerTitleView;
                    colorTransitionPagerTitleView.setText(Tabs[index]);
                    colorTransitionPagerTitleView.setTextSize(12);
                    colorTransitionPagerTitleView.setNormalColor(Color.BLACK);
                    colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(ItemSendActivity.this, R.color.app_theme));
                    colorTransitionPagerTitleView.setOnClickListener(new OnTabClickListener(index));
                    sendCount.setTargetView(colorTransitionPagerTitleView.getTextView());
                } else {
                    ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                    iPagerTitleView = colorTransitionPagerTitleView;
                    colorTransitionPagerTitleView.setText(Tabs[index]);
                    colorTransitionPagerTitleView.setTextSize(12);
                    colorTransitionPagerTitleView.setNormalColor(Color.BLACK);
                    colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(ItemSendActivity.this, R.color.app_theme));
                    colorTransitionPagerTitleView.setOnClickListener(new OnTabClickListener(index));
                }
                return iPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                linePagerIndicator.setColors(ContextCompat.getColor(ItemSendActivity.this, R.color.app_theme));
                // A single theme color is used for the underline under the selected tab.
                return linePagerIndicator;
            }

        };

        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setEnablePivotScroll(false);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
    }

    /**
     * Remembers its tab index so the shared click code knows which tab was tapped.
     */
    private class OnTabClickListener implements View.OnClickListener {

        int index = 0;

        OnTabClickListener(int index) {
            this.index = index;
        }

        @Override
        public void onClick(View v) {
            // Every label in Tabs has an entry in map, so unboxing map.get never meets null. For
            // example, index 2 gives "待派送", which maps to 3.
            sendType = map.get(Tabs[index]);
            Page = 1;
            keyWord = "";
            // These two calls move the highlight and the underline to the tapped tab.
            magicIndicator.onPageSelected(index);
            magicIndicator.onPageScrolled(index, 0.0f, 0);
            showProgress();
            itemSendPresenter.deliverylist(token, sendType, Page, keyWord);
        }
    }

    @Override
    public void resultMsg(String msg, int code) {
        dismissProgress();
        showToast(msg);
        ALog.e(TAG+"  log error  "+msg);
    }

    @Override
    public void resultDeliverylist(ItemSendInfo itemSendInfo) {
        dismissProgress();
        if (itemSendInfo.isSuccess()) {
            pageCount=itemSendInfo.getPageCount();
            outboundCount.setBadgeCount(itemSendInfo.getCounts().getOutboundCount());
            sendCount.setBadgeCount(itemSendInfo.getCounts().getSendCount());
            if (itemSendListAdapter == null) {
                sendsBeanList=itemSendInfo.getSends();
                itemSendListAdapter = new ItemSendListAdapter(baseContext, R.layout.item_listview_itemsend, itemSendInfo.getSends(),this);
                lv_itemsend.setAdapter(itemSendListAdapter);
            } else {
                if(Page == 1){
                    sendsBeanList.clear();
                }
                 sendsBeanList.addAll(itemSendInfo.getSends());
                 itemSendListAdapter.notifyDataSetChanged();
            }
            // The empty view appears only when page 1 has no rows. An empty later page keeps the
            // list visible.
            if(itemSendInfo.getSends().size() == 0 && Page == 1){    swipe_container.setVisibility(View.GONE);
                nodata.setVisibility(View.VISIBLE);
            }else {
                swipe_container.setVisibility(View.VISIBLE);
                nodata.setVisibility(View.GONE);
            }
        } else {
            showToast(itemSendInfo.getMsg());
        }
    }

    @Override
    public void resultDeliverycomplete(BaseResultsInfo baseResultsInfo) {
        dismissProgress();
        // On success the list is refetched with the current filter from page 1 so the completed
        // order's new status shows.
        if (baseResultsInfo.isSuccess()) {
            Page = 1;
            showProgress();
            itemSendPresenter.deliverylist(token, sendType, Page, keyWord);
        } else {
            showToast(baseResultsInfo.getMsg());
        }
        // The server message is logged whether or not completion succeeded.
        ALog.e(TAG+"  log error  "+baseResultsInfo.getMsg());
    }

    private void setListener() {
        // The activity itself handles both pull-to-refresh and load-more, so both go through the
        // same deliverylist path.
        swipe_container.setOnRefreshListener(this); //设置下拉刷新
        swipe_container.setOnLoadListener(this); //加载更多
    }

    @Override
    public void onLoad() {
        if (Page < pageCount) {
            swipe_container.postDelayed(new Runnable() {
                @Override
                public void run() {
                    Page++;
                    itemSendPresenter.deliverylist(token, sendType, Page, keyWord);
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
        // Reloads page 1 after the same 2000 ms delay, keeping the tab and the keyword. No
        // progress dialog is shown, because the refresh spinner is already visible.
        swipe_container.postDelayed(new Runnable() {
            @Override
            public void run() {
                Page = 1;
                itemSendPresenter.deliverylist(token,sendType, Page, keyWord);
                swipe_container.setRefreshing(false);
            }
        }, 2000);
    }

    @Override
    public void completeClick(final View v) {
        new AlertDialog.Builder(baseContext).setTitle("完成派送").setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                showProgress();
                itemSendPresenter.deliverycomplete(token, (String) v.getTag(),Type.ITEMSEND);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
            }
        }).show();
    }

    /**
     * Passed to deliverycomplete to say which screen started the completion.
     */
    public enum Type {ITEMSEND,DETAILS}
}
