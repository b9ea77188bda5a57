/*
 * Shows one client bill. It reads the order number and a type from the launching intent and closes
 * at once when the order number is missing. Otherwise it asks the presenter for page 1 and fills
 * the text views when onInfo returns. The list below pages on scroll: once the list rests at its
 * end, loadMore asks the adapter picked for this order type for its next page, and onAbout appends
 * the result. The pay button hands the order to the payment screen. The appeal button opens an
 * EditDialog, and its onSure sends the text through the presenter. info, OrderType and the two
 * adapters are set in onInfo and read by every later step.
 */
package com.valdetec.xb_android.module.clientbill;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valdetec.xb_android.R;
import com.valdetec.xb_android.base.AppBaseActivity;
import com.valdetec.xb_android.base.BaseResponse;
import com.valdetec.xb_android.utils.PrefUtils;
import com.valdetec.xb_android.utils.StringUtils;
import com.valdetec.xb_android.view.EditDialog;

import java.util.List;

public class ClientBillInfoActivity extends AppBaseActivity implements ClientBillInfoPresenter.View, EditDialog.OnEditDiaogSure {
    @Bind(R.id.waybill_list)
    ListView waybill_list;//清单
    @Bind(R.id.freight)
    TextView freight;//货运费用
    @Bind(R.id.extra)
    TextView extra;//附加费用
    @Bind(R.id.total_cost)
    TextView total_cost;//总费用
    @Bind(R.id.paid_cost)
    TextView paid_cost;//已缴费用
    @Bind(R.id.preferential_cost)
    TextView preferential_cost;//优惠费用
    @Bind(R.id.executory_cost)
    TextView executory_cost;//待缴费用
    @Bind(R.id.receipt_cost)
    TextView receipt_cost;//回票费用
    @Bind(R.id.order_no)
    TextView order_no;//作业单编号
    @Bind(R.id.client_name)
    TextView client_name;//客户名称
    @Bind(R.id.bill_time)
    TextView bill_time;//开单时间
    @Bind(R.id.weight)
    TextView weight;//重量
    @Bind(R.id.billtype)
    TextView billtype;//类型
    @Bind(R.id.package_count)
    TextView package_count;//件数
    @Bind(R.id.appeal_content)
    TextView appeal_content;//申诉内容
    @Bind(R.id.appeal_label)
    TextView appeal_label;//申诉标签
    @Bind(R.id.pay)
    TextView pay;//立即缴费
    @Bind(R.id.appeal)
    TextView appeal;//发起申诉
    @Bind(R.id.shuiyin1)
    TextView shuiyin1;//水印1
    @Bind(R.id.shuiyin2)
    TextView shuiyin2;//水印2
    @Bind(R.id.shuiyin3)
    TextView shuiyin3;//水印3
    @Bind(R.id.tv_already)
    TextView tv_already;//已付（收）款金额
    /**
     * Created only when an order number is present, so it stays null on the path that calls
     * finish.
     */
    ClientBillInfoPresenter presenter;
    /**
     * After a successful onInfo with related orders, exactly one of the two adapters exists,
     * chosen by OrderType; loadMore and onAbout pick again with the same test.
     */
    WayBillAdapter adapter;
    WayBillAdditionalAdapter wayBillAdditionalAdapter;
    /**
     * Read from the intent extra; 1 or 3 selects the first label for tv_already, and any other
     * value, including the default 0, selects the second.
     */
    int type = 0;
    String orderNo = "";//账单号
    /**
     * Null until a successful onInfo, which is why the pay click checks it first.
     */
    ClientBillInfoEntity.BillInfo info;
    /**
     * Empty until onInfo copies the order type, so the comparisons in loadMore and onAbout depend
     * on onInfo having run.
     */
    String OrderType = "";
    /**
     * Set when a page request starts and cleared in onAbout, so that scrolling to the end again
     * while a request is in flight only shows a toast.
     */
    boolean onLoad = false;//是否正在加载
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getStringExtra returns null when the extra is absent, and the check below treats null
        // the same as an empty string.
        orderNo = getIntent() == null ? "" : getIntent().getStringExtra("order");
        type = getIntent() == null ? 0 : getIntent().getIntExtra("type", 0);
        if (orderNo == null || orderNo.length() <= 0) {
            // Nothing else in onCreate runs on this path, so no layout is set and no request is
            // sent.
            finish();
        } else {
            setContentLayout(R.layout.activity_client_bill_info);
            setTitle("账单详情");
            presenter = new ClientBillInfoPresenter(this);
            showProgress("读取信息中，请稍候...");
            // Asks for the first page with the token inherited from the base activity; the reply
            // arrives in onInfo, which closes the progress dialog opened just above.
            presenter.getBillInfo(token, orderNo, 1);
            // Example: with 20 rows, once scrolling stops with row 19 visible and its bottom not
            // below the list's height, loadMore runs. With no rows, getLastVisiblePosition is -1,
            // which equals count - 1, but getChildAt(-1) is null, so the null check stops the call
            // before an adapter that was never created can be touched.
            waybill_list.setOnScrollListener(new AbsListView.OnScrollListener() {
                //滚动状态改变时调用
                @Override
                public void onScrollStateChanged(AbsListView view, int scrollState) {
                    //首先判断是否是空闲状态
                    if (scrollState == SCROLL_STATE_IDLE) {
                        //获取当前可见屏幕的最后一个item位置
                        int lastVisiblePositon = view.getLastVisiblePosition();
                        //如果最后一个可见view的位置值和总数一致，说明滑到列表最后了
                        if (lastVisiblePositon == view.getCount() - 1) {
                            //找到最后一个可见view的实例，然后得到他的底部值
                            View lastView = view.getChildAt(view.getLastVisiblePosition() - view.getFirstVisiblePosition());
                            //判断最后一个view的底部值不超过listview的高度
                            //在这里（例如）是根据listview的高度和最后一个view的底部值的比较
                            //说明listview加载完最后一个item
                            //列表为空时没有可见的view
                            if (lastView != null && view.getHeight() >= lastView.getBottom()) {
                                loadMore();
                            }
                        }
                    }
                }

                @Override
                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

                }
            });
            // Each of the three shuiyin views shows the stored user name.
            shuiyin1.setText(PrefUtils.getUserName(this));
            shuiyin2.setText(PrefUtils.getUserName(this));
            shuiyin3.setText(PrefUtils.getUserName(this));
            if (type == 1 || type == 3) {
                tv_already.setText("本次支付：");
            } else {
                tv_already.setText("已收款金额：");
            }
        }
    }



    /**
     * Asks the adapter that onInfo created for this order type for its next page number and treats
     * -1 as the end of the list. The page is read before the onLoad check, so a second trigger
     * during a load still calls nextPage before it shows the toast.
     */
    private void loadMore() {
        int page = 0;
        if (OrderType.equals("附加费账单")){
            page = wayBillAdditionalAdapter.nextPage();
        }else {
            page = adapter.nextPage();
        }
        if (page == -1) {
            showToast("没有更多了");
        } else {
            if (!onLoad) {
                onLoad = true;
                showProgress("加载中...");
                // The reply comes back through the presenter to onAbout, which clears onLoad and
                // closes this progress dialog.
                presenter.getAbout(token, orderNo, page);
            } else {
                showToast("正在加载");
            }

        }
    }

    @Override
    public void onInfo(ClientBillInfoEntity.InfoResponse info) {
        // The presenter turns network errors into an unsuccessful response, so the else branch
        // shows both server and network failures.
        if (info.isSuccess()) {
            // Kept in the field so that onClick can read the order number and payment amount
            // later.
            ClientBillInfoActivity.this.info = info.getOrderInfo();
            extra.setText(this.info.getSurcharge());//附加费用
            freight.setText(this.info.getFreight());//货运费用
            total_cost.setText(this.info.getTotalCost());//订单总费用
            paid_cost.setText(this.info.getPaid());//已缴费用（应付）
            preferential_cost.setText(this.info.getPreferential());//优惠费用
            executory_cost.setText(this.info.getPayment());//代缴费用（代收）
            receipt_cost.setText(this.info.getReceived());//回票费用
            order_no.setText(this.info.getOrder());//订单号
            client_name.setText(this.info.getClientName());//客户名
            bill_time.setText(this.info.getTime());//时间
            // The weight is shown with the unit appended as text.
            weight.setText(this.info.getWeight() + "KG");//重量
            billtype.setText(this.info.getOrderType());//类型
            package_count.setText(this.info.getPackageCount());//件数
            List<String> appeals = this.info.getAppeal();
            // A null or empty appeal list hides both the content and its label; otherwise each
            // appeal goes on its own line, ending with a trailing newline.
            if (appeals != null && appeals.size() > 0) {
                appeal_content.setVisibility(View.VISIBLE);
                appeal_label.setVisibility(View.VISIBLE);
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < appeals.size(); i++) {
                    builder.append(appeals.get(i) + "\n");
                }
                appeal_content.setText(builder.toString());
            } else {
                appeal_content.setVisibility(View.GONE);
                appeal_label.setVisibility(View.GONE);
            }
            List<ClientBillInfoEntity.AboutOrder> abouts = this.info.getAboutOrder();
            // OrderType must be set before the adapter is chosen, because loadMore and onAbout
            // repeat this exact comparison to find the same adapter.
            OrderType = this.info.getOrderType();
            // When there are no related orders, no adapter is created and the list stays empty.
            if (abouts != null && abouts.size() > 0) {
                if (OrderType.equals("附加费账单")){
                    wayBillAdditionalAdapter = new WayBillAdditionalAdapter(this);
                    waybill_list.setAdapter(wayBillAdditionalAdapter);
                    // The adapter receives the first page together with the total page count from
                    // the bill info.
                    wayBillAdditionalAdapter.setDatas(abouts, this.info.getPageCount());
                }else{
                    adapter = new WayBillAdapter(this);
                    waybill_list.setAdapter(adapter);
                    adapter.setDatas(abouts, this.info.getPageCount());
                }
            }
            // The server flags alone decide whether the pay and appeal buttons show.
            if (this.info.isCanPay()){
                pay.setVisibility(View.VISIBLE);
            }else{
                pay.setVisibility(View.GONE);
            }
            if (this.info.isCanAppeal()){
                appeal.setVisibility(View.VISIBLE);
            }else{
                appeal.setVisibility(View.GONE);
            }
        } else {
            showInfo(info.getMsg());
        }
        // Runs on both branches, so the dialog from onCreate closes whether or not the request
        // succeeded.
        dismissProgress();
    }

    @Override
    public void onAbout(ClientBillInfoEntity.AboutResponse info) {
        // On success the new rows go to the adapter that matches OrderType; this assumes onInfo
        // created that adapter, which the scroll guard in onCreate ensures.
        if (info.isSuccess()) {
            if (OrderType.equals("附加费账单")){
                wayBillAdditionalAdapter.addDatas(info.getDetailInfo());
            }else{
                adapter.addDatas(info.getDetailInfo());
            }
        } else {
            showInfo(info.getMsg());
        }
        // Cleared on success and on failure alike, so a failed page can be asked for again by
        // scrolling.
        onLoad = false;
        dismissProgress();
    }

    @Override
    public void onAppeal(BaseResponse info) {
        // Shows the server's message whether or not the appeal succeeded; the bill shown is not
        // reloaded.
        showInfo(info.getMsg());
    }

    /**
     * Any id other than pay is treated as the appeal button.
     */
    @OnClick({R.id.pay, R.id.appeal})
    public void onClick(View view) {
        if (view.getId() == R.id.pay) {
            // Does nothing when tapped before the first successful onInfo.
            if (info != null) {
                // Passes the single order number in an array with the payment amount, then closes
                // this screen.
                ClientBillPayActivity.strat(new String[]{info.getOrder()}, info.getPayment(), this);
                finish();
            }
        } else {
            // The dialog reports the entered text back through onSure, because this activity is
            // passed as its listener.
            new EditDialog.Builder(this)
                    .listener(this)
                    .title("申述内容")
                    .builder()
                    .show();
        }
    }

    @Override
    public void onSure(String pass, Object tag) {
        // Empty input only shows a prompt, and no request is sent.
        if (StringUtils.isEmpty(pass)) {
            showInfo("请输入申诉内容");
        } else {
            // Sends the order number from the intent, not the one in info.
            presenter.appeal(token, orderNo, pass);
        }
    }
}
