/*
 * Lets the user pick a payment method for a set of orders and pay for them through Alipay or
 * WeChat. strat packs the order ids and the total into an Intent, and onCreate reads them back,
 * fills the labels and tags each payment-method row. Tapping a row updates payType and the check
 * icons. Tapping pay turns the orders into JSON and asks the presenter for payment info, which
 * comes back through onPayInfo. Alipay runs on a worker thread and hands its result to
 * aliPayHandler, which opens PayResultActivity; the WeChat path sends a request to the WeChat app
 * and closes this screen.
 */
package com.valdetec.xb_android.module.clientbill;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.valdetec.stobaselibrary.utils.ALog;
import com.valdetec.xb_android.R;
import com.valdetec.xb_android.base.AppBaseActivity;

import java.util.ArrayList;
import java.util.Map;

/**
 * 支付页面
 */
public class ClientBillPayActivity extends AppBaseActivity implements ClientBillPayPresenter.View {

    private static final String WECAHT_APPID = "YOUR_WECHAT_APP_ID";

    @Bind(R.id.cost)
    TextView cost;
    @Bind(R.id.paytype)
    LinearLayout paytype;
    @Bind(R.id.pay)
    TextView pay;
    ClientBillPayPresenter presenter;

    ArrayList<ImageView> images = new ArrayList<>();//存放 状态图片的集合
    String[] orders = null;//订单集合
    String costStr = "";//总计支付费用

    /**
     * Code sent to the server and used by onPayInfo: 1 for Alipay, 2 for WeChat, -1 for any other
     * row (see setPayType).
     */
    int payType = 1;//当前选中的支付类型 缺省1为支付宝支付

    private IWXAPI wechatAPI;//集成的微信支付api

    /**
     * 启动支付页面
     *
     * @param orders   订单ID集合
     * @param cost     总支付费用
     * @param activity 启动当前页面的Activity
     */
    public static void strat(String[] orders, String cost, Activity activity) {
        // The extra keys must match the ones onCreate reads ("orders" and "cost").
        Intent intent = new Intent(activity, ClientBillPayActivity.class);
        intent.putExtra("cost", cost);
        intent.putExtra("orders", orders);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        wechatAPI = WXAPIFactory.createWXAPI(this, null);//初始化微信支付
        // The result of registration is only logged, so a failed registration does not stop the
        // screen from opening.
        boolean wechatReg = wechatAPI.registerApp(WECAHT_APPID);
        com.valdetec.xb_android.xb_lib.utils.ALog.e("微信注册" + wechatReg);

        setContentLayout(R.layout.activity_client_bill_pay);
        Intent data = getIntent();
        if (data != null) {
            orders = data.getStringArrayExtra("orders");
            costStr = data.getStringExtra("cost");
        }
        // Refuses to run without order ids or with an empty cost, so the page must be opened
        // through strat.
        if (orders == null || costStr.equals("")) {
            throw new RuntimeException("参数错误,请通过strat方法启动页面");
        }

        presenter = new ClientBillPayPresenter(this);
        cost.setText(costStr);
        pay.setText("￥" + costStr + " 确认支付");
        setTitle("支付账单");

        ll_content.setBackgroundResource(R.color.bg_color);
        // Must run after setContentLayout, because it walks the children of the bound paytype
        // view.
        initType();
    }

    /**
     * 初始化支付方式(添加tag到视图中)
     */
    private void initType() {
        // Each child of paytype is one payment row. Its position becomes its tag and its third
        // child (index 2) is taken as its check icon, so images[i] belongs to the row tagged i.
        int typeCount = paytype.getChildCount();
        for (int i = 0; i < typeCount; i++) {
            LinearLayout v = (LinearLayout) paytype.getChildAt(i);
            v.setTag(i);
            v.setOnClickListener(typeClick);
            images.add((ImageView) v.getChildAt(2));
        }
    }

    /**
     * 类型监听
     */
    private View.OnClickListener typeClick = new View.OnClickListener() {
        int i;

        @Override
        public void onClick(View v) {
            // The index is the tag set in initType. For example, tapping the second row gives
            // index 1, payType becomes 2, and only images[1] shows the selected icon.
            int index = (int) v.getTag();
            setPayType(index);
            for (int i = 0; i < images.size(); i++) {//仅将点击的类型设为选中
                if (i == index) images.get(i).setImageResource(R.drawable.svg_selected);
                else images.get(i).setImageResource(R.drawable.svg_unselected);
            }
        }
    };

    /**
     * 设置选定的支付类型
     *
     * @param index 支付类型索引
     */
    private void setPayType(int index) {
        // Maps the row position to the server code: row 0 gives 1, row 1 gives 2, and any later
        // row gives -1.
        switch (index) {
            case 0:
                payType = 1;
                break;
            case 1:
                payType = 2;
                break;
            default:
                payType = -1;
                break;
        }
    }

    /**
     * 确认支付
     */
    @OnClick(R.id.pay)
    public void click(View v) {
        // For example, orders {"a","b"} becomes ["a","b"]; the presenter sends this string along
        // with the token and payType.
        String strs = new Gson().toJson(orders);//将数组转成json字符串数据
        Log.e("test", "json:" + strs);
        presenter.getPayInfo(token, strs, payType);
    }

    /**
     * 支付信息回调
     *
     * @param info        支付信息对象
     * @param payType     支付方式
     */
    @Override
    public void onPayInfo(ClientBillPayEntity.PayInfoResponse info, int payType) {
        // payType here is the value captured when the request was sent, not the current selection,
        // so changing rows while waiting does not change which SDK is used. Codes other than 1 or
        // 2 start no payment.
        if (info.isSuccess()) {
            switch (payType) {//根据支付方式开始支付
                case 1://支付宝
                    // For Alipay the model stores payInfo as a plain string, which is passed
                    // straight to the SDK.
                    aliPay(info.getPayInfo().toString());
                    break;
                case 2://微信支付
                    wechatPay(info.getPayInfo());
                    break;
            }
        } else {
            showInfo(info.getMsg());
        }
    }

    /**
     * 支付宝支付
     *
     * @param payInfo 支付信息
     */
    private void aliPay(final String payInfo) {
        // payV2 blocks until the Alipay flow returns, so it runs on a new thread rather than the
        // main thread.
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 构造PayTask 对象
                PayTask alipay = new PayTask(ClientBillPayActivity.this);
                // 调用支付接口，获取支付结果
                Map<String, String> result = alipay.payV2(payInfo, true);
                ALog.e(result.toString());

                //将支付结果转到主线程 在主线程处理结果
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                // The result goes back through aliPayHandler so that opening the result page and
                // finishing happen on the main thread.
                aliPayHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();//支付在子线程中处理
    }

    /**
     * 支付宝支付结果
     */
    private Handler aliPayHandler = new Handler() {
        // The handler is created with the activity on the main thread, so handleMessage runs
        // there. Only what == 1 is handled: the success page opens only when resultStatus equals
        // "9000", any other status opens the failure page, and then this screen closes.
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    Map<String, String> result = (Map<String, String>) msg.obj;
                    ALog.e(result.get("resultStatus"));
                    if (result.get("resultStatus").equals("9000"))
                        PayResultActivity.start(ClientBillPayActivity.this, true);
                    else PayResultActivity.start(ClientBillPayActivity.this, false);
                    finish();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 微信支付
     *
     * @param payInfo 支付信息
     */
    private void wechatPay(String payInfo) {
        Gson gson = new Gson();
        // For WeChat the model stores payInfo as a JSON object string, whose fields are copied one
        // by one into the SDK's PayReq.
        ClientBillPayEntity.WechatPayReq req = gson.fromJson(payInfo, ClientBillPayEntity.WechatPayReq.class);
        PayReq request = new PayReq();
        request.appId = req.getAppid();
        request.partnerId = req.getPartnerid();
        request.prepayId = req.getPrepayid();
        request.packageValue = req.getPackageValue();
        request.nonceStr = req.getNoncestr();
        request.timeStamp = req.getTimestamp();
        request.sign = req.getSign();
        wechatAPI.sendReq(request);
        // Closes right after handing off to WeChat; this screen neither waits for nor shows the
        // WeChat result.
        finish();
    }
}
