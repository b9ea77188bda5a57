/*
 * Shows the client bill list with five status tabs, keyword search, paging on scroll, and single
 * or batch payment. Every query calls presenter.getBillList with the token, the server status from
 * changType, a page number and the current keyword. The answer comes back through onBillList,
 * which replaces the list for page 1 or appends later pages, and records the current and total
 * page counts in page. onStart, tab clicks, a search result and clearing the keyword all restart
 * at page 1, while scrolling to the bottom asks for the next page. The adapter reports the
 * selected total through onCost and a single pay tap through onPay, and every payment path ends in
 * goPay.
 */
package com.valdetec.xb_android.module.clientbill;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.OnItemClick;

import com.jauker.widget.BadgeView;
import com.valdetec.xb_android.R;
import com.valdetec.xb_android.base.AppBaseActivity;
import com.valdetec.xb_android.module.search.SearchActivity;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleFlgView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

public class ClientBillActivity extends AppBaseActivity implements ClientBillPresenter.View ,ClientBillAdapter.IPay{
    /**
     * Attached to the text of the second tab in getTitleView. Its count is set from
     * getPaymentCount on each successful load.
     */
    private BadgeView unpaidBadge;
    @Bind(R.id.magicIndicator)
    MagicIndicator magicIndicator;
    /**
     * A tab's index in this array is the value kept in listType, which changType turns into the
     * server status.
     */
    private final String[] Tabs = new String[]{"全部", "待支付", "已支付", "已核销", "申诉中"};
    /**
     * Request code for the search screen, checked again in onActivityResult.
     */
    private final int REQUEST_KEYWORD=0x234;
    @Bind(R.id.activity_take_nodata)
    LinearLayout nodata;
    @Bind(R.id.listview)
    ListView listView;
    @Bind(R.id.text_keyword)TextView text_keyword;
    @Bind(R.id.layout_keyword) LinearLayout layout_keyword;
    @Bind(R.id.layout_batchpay) LinearLayout layout_batchpay;
    @Bind(R.id.allcost) TextView allcost;
    @Bind(R.id.checkBox) CheckBox checkBox;
    private ClientBillPresenter presenter;
    private ClientBillAdapter adapter;

    /**
     * Keyword sent with every query. The search result sets it, and the cancel icon clears it.
     */
    private String keyWord="";
    /**
     * x holds the last page loaded and y the page count reported by the server. Both start at 0,
     * so loadMore before the first response only shows the "no more" toast.
     */
    private Point page=new Point();
    /**
     * Index of the selected tab, starting at 0, the first tab.
     */
    private int listType=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_client_bill);
        setTitle("客户账单");
        // The badge must exist before initMagicUI, because getTitleView attaches it to the second
        // tab.
        unpaidBadge=new BadgeView(this);
        unpaidBadge.setBadgeMargin(0,2,0,0);
        initMagicUI();

        adapter=new ClientBillAdapter(this);
        // The listener is set before the adapter can report costs or pay taps.
        adapter.setPayListener(this);
        listView.setAdapter(adapter);

        setRightTextView(0, "",getResources().getDrawable(R.drawable.svg_search),null,null,null);
        presenter=new ClientBillPresenter(this);
        // No query is sent here. The first one comes from onStart, and its onBillList dismisses
        // this progress.
        showProgress("查询中，请稍候...");
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                if (scrollState == SCROLL_STATE_IDLE) {
                    // The next page is loaded only when scrolling stops with the last row on
                    // screen.
                    if (view.getLastVisiblePosition()==view.getCount()-1){
                        // getChildAt counts only the visible children, so the last row's child
                        // index is last minus first visible. For example, rows 10 to 14 on screen
                        // give child 4.
                        View v= view.getChildAt(view.getLastVisiblePosition() - view.getFirstVisiblePosition());
                        // The last row must be fully shown, meaning its bottom is within the list
                        // height.
                        if (view.getHeight() >= v.getBottom()) {
                            loadMore();
                        }
                    }
                }
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });

    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the activity becomes visible, so returning from the pay or detail screens
        // reloads page 1 with the same tab and keyword.
        presenter.getBillList(token,changType(listType),1,keyWord);
    }

    private void initMagicUI(){
        CommonNavigatorAdapter commonNavigatorAdapter=new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return Tabs.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {

                IPagerTitleView titleView;
                // Only the second tab uses the flag title view, so that the unpaid badge can
                // attach to its text view.
                if (index==1){
                    ColorTransitionPagerTitleFlgView colorTransitionPagerTitleFlgView=new ColorTransitionPagerTitleFlgView(context);
                    titleView=colorTransitionPagerTitleFlgView;
                    colorTransitionPagerTitleFlgView.setText(Tabs[index]);
                    colorTransitionPagerTitleFlgView.setTextSize(14);
                    colorTransitionPagerTitleFlgView.setNormalColor(Color.BLACK);
                    colorTransitionPagerTitleFlgView.setSelectedColor(ContextCompat.getColor(ClientBillActivity.this, R.color.app_theme));
                    colorTransitionPagerTitleFlgView.setOnClickListener(new OnTabClickListener(index));
                    unpaidBadge.setTargetView(colorTransitionPagerTitleFlgView.getTextView());
                }else {
                    ColorTransitionPagerTitleView colorTransitionPagerTitleView=new ColorTransitionPagerTitleView(context);
                    colorTransitionPagerTitleView.setText(Tabs[index]);
                    colorTransitionPagerTitleView.setTextSize(14);
                    colorTransitionPagerTitleView.setNormalColor(Color.BLACK);
                    colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(ClientBillActivity.this, R.color.app_theme));
                    colorTransitionPagerTitleView.setOnClickListener(new OnTabClickListener(index));
                    titleView=colorTransitionPagerTitleView;
                }
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator=new LinePagerIndicator(context);
                indicator.setColors(ContextCompat.getColor(ClientBillActivity.this, R.color.app_theme));
                return indicator;
            }
        };

        CommonNavigator commonNavigator=new CommonNavigator(this);
        commonNavigator.setEnablePivotScroll(false);
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(commonNavigatorAdapter);
        magicIndicator.setNavigator(commonNavigator);
    }
    /**
     * No pager drives the tab bar, so a click moves the indicator by hand with onPageSelected and
     * a zero-offset onPageScrolled, then reloads. Tapping the tab that is already selected does
     * nothing.
     */
    private class OnTabClickListener implements View.OnClickListener{
        int index;
        OnTabClickListener(int index) {
            this.index=index;
        }

        @Override
        public void onClick(View v) {
            if (listType!=index) {
                listType=index;
                magicIndicator.onPageSelected(index);
                magicIndicator.onPageScrolled(index,0,0);
                onPageSelected(index);
            }
        }
    }
    private void onPageSelected(int position) {
        // The batch pay bar is shown only on the first two tabs, where payable bills can appear.
        // listType was already set to position by the caller.
        if (position==0||position==1){
            layout_batchpay.setVisibility(View.VISIBLE);
        }else{
            layout_batchpay.setVisibility(View.GONE);
        }
        showProgress("查询中，请稍候...");
        presenter.getBillList(token,changType(listType),1,keyWord);
    }

    @OnClick({R.id.image_keyword_cancel, R.id.allpay, R.id.tv_top_right})public void onClick(View v){
        switch (v.getId()){
            case R.id.image_keyword_cancel:
                // Page 1 of the current tab is reloaded without the keyword.
                keyWord="";
                layout_keyword.setVisibility(View.GONE);
                showProgress("查询中，请稍候...");
                presenter.getBillList(token,changType(listType),1,keyWord);
                break;
            case R.id.allpay:
                // The selected bills' orders are collected in list order. The amount is read from
                // allcost, which the adapter keeps up to date through onCost.
                List<ClientBillEntity.ListEntity> checks=adapter.getAllCheckList();
                if (checks.size()>0){
                    String[] orders=new String[checks.size()];
                    for (int i = 0; i < checks.size(); i++)
                        orders[i]=checks.get(i).getOrder();
                    goPay(allcost.getText().toString(),orders);
                }else{
                    showInfo("你没有选择任何账单");
                }
                break;
            case R.id.tv_top_right:
                // The search screen returns its keyword through onActivityResult with this request
                // code.
                startActivityForResult(new Intent(baseContext,SearchActivity.class)
                        .putExtra("hint","客户简称、客户VIP、账单编号").putExtra("searchType", "CLIENTBILL"),REQUEST_KEYWORD);
                break;
        }
    }
    @OnItemClick(R.id.listview)
    public void OnItemClick(AdapterView<?> parent, View view, int position, long id){
        // Passes the tapped bill's order and type. position indexes the adapter's data directly.
        startActivity(new Intent(baseContext,ClientBillInfoActivity.class).putExtra("order",adapter.getItem(position).getOrder()).putExtra("type",adapter.getItem(position).getType()));
    }

    @OnCheckedChanged(R.id.checkBox)
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // checkAll and unCheckAll also push the new total back through onCost.
        if (isChecked){
            adapter.checkAll();
        }else{
            adapter.unCheckAll();
        }
    }
    @Override
    public void onPay(String order,String cost) {
        goPay(cost,order);
    }
    @Override
    public void onCost(String cost) {
        allcost.setText(cost);
    }
    private void loadMore(){
        // For example, x=2 and y=5 requests page 3, while x=5 and y=5 only shows a toast.
        if (page.x<page.y){
            showProgress("加载中...");
            presenter.getBillList(token,changType(listType),page.x+1,keyWord);
        }else{
            showToast("没有更多了");
        }
    }
    @Override
    public void onBillList(ClientBillEntity.ListResponse response, int page) {
        dismissProgress();
        if (response.isSuccess()){
            // The page of this response becomes the last loaded page, whether it is the first or a
            // later one.
            this.page.x=page;
            this.page.y=response.getPageCount();
            if (page==1){
                adapter.setDatas(response.getOrders());
                // A new first page clears the select-all box. If the box was checked, its listener
                // runs unCheckAll and resets the total to "0.00".
                checkBox.setChecked(false);
            }else{
                adapter.addDatas(response.getOrders());
            }
            unpaidBadge.setBadgeCount(response.getPaymentCount());
            adapter.notifyDataSetChanged();
        }else{
            showInfo(response.getMsg());
        }

        // This runs after failures too, so a failed load with no earlier rows shows the empty
        // view.
        if (adapter.getCount()<=0){
            listView.setVisibility(View.GONE);
            nodata.setVisibility(View.VISIBLE);
        }else{
            listView.setVisibility(View.VISIBLE);
            nodata.setVisibility(View.GONE);
        }
    }
    /**
     * Takes one order from onPay or the whole selected array from the batch button. Both reach
     * ClientBillPayActivity.strat as an array.
     */
    private void goPay(String cost,String... order){
        Log.e("test", "goPay: size="+order.length );
        ClientBillPayActivity.strat( order,cost, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful search result changes the keyword. A cancelled search leaves the list
        // as it was, and super is called in every case.
        if (requestCode==REQUEST_KEYWORD&&resultCode==RESULT_OK){
            String s=SearchActivity.getKeyword(data);
            layout_keyword.setVisibility(View.VISIBLE);
            keyWord=s;
            text_keyword.setText(s);
            showProgress("查询中，请稍候...");
            presenter.getBillList(token,changType(listType),1,keyWord);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }
    // Maps the tab index to the bill status sent to the server; -1 means all
    private int changType(int type){
        // For example, tab 2 gives status 1 and tab 3 gives status 3.
        switch (type){
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 3;
            case 4:
                return 4;
            default:
                return -1;
        }
    }
}
