/*
 * Shows one delivery order and lets the user mark it delivered, cancel it with a typed reason, or
 * open its item image. onCreate reads the intent extras, shows a progress indicator and asks the
 * presenter for details. The presenter then calls one of the result methods, and each of them
 * dismisses the progress first. The complete and cancel flags from the intent gate the two
 * buttons. sendInfoBean is set only by a successful details reply, and it gates the image preview.
 */
package com.valdetec.xb_android.module.itemsend;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valdetec.xb_android.R;
import com.valdetec.xb_android.base.AppBaseActivity;
import com.valdetec.xb_android.entity.BaseResultsInfo;
import com.valdetec.xb_android.entity.ItemSendDetailsInfo;
import com.valdetec.xb_android.utils.StringUtils;
import com.valdetec.xb_android.view.EditDialog;
import com.valdetec.xb_android.xb_lib.utils.ALog;
import com.valdetec.xb_android.xb_lib.utils.AppManager;

public class ItemSendDetailsActivity extends AppBaseActivity implements ItemSendContract.ItemSendDetailsView, EditDialog.OnEditDiaogSure {
    private String TAG = getClass().getName();
    @Bind(R.id.tv_order)
    TextView tv_order;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.tv_itemName)
    TextView tv_itemName;
    @Bind(R.id.tv_itemCount)
    TextView tv_itemCount;
    @Bind(R.id.tv_itemSize)
    TextView tv_itemSize;
    @Bind(R.id.tv_itemInfo)
    TextView tv_itemInfo;
    @Bind(R.id.tv_ClientName)
    TextView tv_ClientName;
    @Bind(R.id.tv_ClientPhone)
    TextView tv_ClientPhone;
    @Bind(R.id.tv_ClientAddress)
    TextView tv_ClientAddress;
    @Bind(R.id.tv_remark)
    TextView tv_remark;
    @Bind(R.id.tv_complete)
    TextView tv_complete;
    @Bind(R.id.tv_cancel)
    TextView tv_cancel;
    @Bind(R.id.ll_show_image)
    LinearLayout ll_show_image;

    private EditDialog editDialog;

    /**
     * Order id from the intent. It is 0 when the extra is absent and is sent as is to the details
     * request.
     */
    private int id = 0;
    private boolean complete = false;
    private boolean cancel = false;
    /**
     * Replaced in onCreate by the 'order' extra, which is null if the caller did not supply it.
     * The complete and cancel requests both send this value.
     */
    private String order = "";

    /**
     * Stays null until a successful details reply arrives, so tapping the image row does nothing
     * before then.
     */
    private ItemSendDetailsInfo.SendInfoBean sendInfoBean;
    /**
     * Passing this selects the ItemSendDetailsView constructor. As a result, the details, cancel
     * and DETAILS completion replies reach this activity.
     */
    private ItemSendContract.ItemSendPresenter itemSendPresenter = new ItemSendPresenter(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_item_send_details);
        setTitle("物品派送");

        complete = getIntent().getBooleanExtra("complete", false);
        cancel = getIntent().getBooleanExtra("cancel", false);
        order = getIntent().getStringExtra("order");
        id = getIntent().getIntExtra("id", 0);

        // tv_complete is hidden unless the caller allowed completion. tv_cancel stays visible, but
        // its click is ignored when cancel is false.
        if (complete) {
            tv_complete.setVisibility(View.VISIBLE);
        } else
            tv_complete.setVisibility(View.GONE);

        // Built once and reused for every cancel. Its confirm button calls onSure on this
        // activity.
        editDialog = new EditDialog.Builder(baseContext)
                .listener(this)
                .title("取消内容")
                .builder();

        // The progress shown here is dismissed by resultDeliverydetails or resultMsg, whichever
        // the presenter calls.
        showProgress();
        itemSendPresenter.deliverydetails(token, id);
    }

    @OnClick({R.id.ll_show_image, R.id.tv_complete, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_show_image:
                // details may not be loaded yet
                if (sendInfoBean != null) {
                    Intent intent = new Intent(baseContext, PhotoPreviewActivity.class);
                    intent.putExtra("path", sendInfoBean.getItemImage());
                    startActivityForResult(intent, 10);
                }
                break;
            case R.id.tv_complete:
                // The flag is checked here as well as through visibility. The request goes out
                // only after the user confirms, and DETAILS routes the reply to this activity's
                // resultDeliverycomplete.
                if (complete) {
                    new AlertDialog.Builder(baseContext)
                            .setTitle("完成派送")
                            .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    showProgress();
                                    itemSendPresenter.deliverycomplete(token, order, ItemSendActivity.Type.DETAILS);
                                }
                            })
                            .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {

                                }
                            }).show();
                }
                break;
            case R.id.tv_cancel:
                if (cancel) {
                    editDialog.show();
                }
                break;
        }
    }

    @Override
    public void resultMsg(String msg, int code) {
        dismissProgress();
        ALog.e(TAG + "  log error  " + msg);
    }

    @Override
    public void resultDeliverydetails(ItemSendDetailsInfo itemSendDetailsInfo) {
        dismissProgress();

        // A reply that reports success but carries no send info is treated as a failure and only
        // toasts its message.
        if (itemSendDetailsInfo.isSuccess() && itemSendDetailsInfo.getSendInfo() != null) {
            tv_order.setText(itemSendDetailsInfo.getSendInfo().getOrder());
            tv_time.setText(itemSendDetailsInfo.getSendInfo().getTime());
            tv_itemName.setText(itemSendDetailsInfo.getSendInfo().getItemName());
            // The count gets a unit suffix, so a count of 3 is shown as "3件".
            tv_itemCount.setText(itemSendDetailsInfo.getSendInfo().getItemCount() + "件");
            tv_itemSize.setText(itemSendDetailsInfo.getSendInfo().getItemSize());
            tv_itemInfo.setText(itemSendDetailsInfo.getSendInfo().getItemInfo());
            tv_ClientName.setText(itemSendDetailsInfo.getSendInfo().getClientName());
            tv_ClientPhone.setText(itemSendDetailsInfo.getSendInfo().getClientPhone());
            tv_ClientAddress.setText(itemSendDetailsInfo.getSendInfo().getClientAddress());
            tv_remark.setText(itemSendDetailsInfo.getSendInfo().getRemark());
            sendInfoBean = itemSendDetailsInfo.getSendInfo();
        } else {
            showToast(itemSendDetailsInfo.getMsg());
        }
        ALog.e(TAG + "  log error  " + itemSendDetailsInfo.getMsg());
    }

    @Override
    public void resultDeliverycomplete(BaseResultsInfo baseResultsInfo) {
        dismissProgress();
        // On success the screen is closed through AppManager. On failure it stays open and toasts
        // the server message, and the progress is dismissed in both cases.
        if (baseResultsInfo.isSuccess()) {
            AppManager.getAppManager().finishActivity();
        } else {
            showToast(baseResultsInfo.getMsg());
        }
        ALog.e(TAG + "  log error  " + baseResultsInfo.getMsg());
    }

    @Override
    public void resultCancelTheorder(BaseResultsInfo baseResultsInfo) {
        dismissProgress();
        if (baseResultsInfo.isSuccess()) {
            AppManager.getAppManager().finishActivity();
        } else {
            showToast(baseResultsInfo.getMsg());
        }
        ALog.e(TAG + "  log error  " + baseResultsInfo.getMsg());
    }

    /**
     * Called from editDialog's confirm button. An empty reason only shows a prompt and sends
     * nothing. Otherwise the cancel request is sent, and resultCancelTheorder or resultMsg ends
     * the progress.
     */
    @Override
    public void onSure(String message, Object tag) {
        if (cancel) {
            if (StringUtils.isEmpty(message)) {
                showInfo("请输入取消内容");
            } else {
                showProgress();
                itemSendPresenter.cancelTheorder(token, order, message);
            }
        }
    }
}
