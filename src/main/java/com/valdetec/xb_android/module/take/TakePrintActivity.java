/*
 * Shows one pickup order's sender, receiver, weight and fee, and lets the courier either print a
 * waybill over Bluetooth or bind a scanned label number, then mark the pickup complete. The order
 * arrives as a serialized TakeItem extra that strat puts in the intent. Button taps open
 * InfoDialogs, and the tag of the button pressed decides which presenter call runs. The presenter
 * answers through the TakePrintView callbacks: onPrintInfo stores the order and opens
 * DeviceActivity, whose result drives a Printer, while a scan result reaches onActivityResult and
 * goes to setTakeTag.
 */
package com.valdetec.xb_android.module.take;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valdetec.xb_android.R;
import com.valdetec.xb_android.base.AppBaseActivity;
import com.valdetec.xb_android.entity.TakeInfo;
import com.valdetec.xb_android.entity.TakePayInfo;
import com.valdetec.xb_android.module.login.LoginActivity;
import com.valdetec.xb_android.module.take.entity.OrderResponse;
import com.valdetec.xb_android.module.take.printer.DeviceActivity;
import com.valdetec.xb_android.module.take.printer.Printer;
import com.valdetec.xb_android.xb_lib.utils.ALog;

import rx.functions.Action1;

import xyz.cyvedor.dialog.deletedialoglib.InfoDialog;
import xyz.cyvedor.scanlib.CaptureActivity;

public class TakePrintActivity extends AppBaseActivity implements TakePrintContract.TakePrintView {
    private static final String INTENT_KEY = "data";

    /**
     * Request code for DeviceActivity. The scanner uses the literal 200, and onActivityResult
     * tells the two results apart by these values.
     */
    private final int REQUEST_CODE_DEVICE = 993;
    @Bind(R.id.text_takeprint_orderno)
    TextView orderNo;

    @Bind(R.id.text_takeprint_postname)
    TextView fromName;
    @Bind(R.id.text_takeprint_postphone)
    TextView fromPhone;
    @Bind(R.id.text_takeprint_postaddress)
    TextView fromAddress;

    @Bind(R.id.text_takeprint_takename)
    TextView toName;
    @Bind(R.id.text_takeprint_takephone)
    TextView toPhone;
    @Bind(R.id.text_takeprint_takeaddress)
    TextView toAddress;

    @Bind(R.id.text_takeprint_weight)
    TextView weight;
    @Bind(R.id.text_takeprint_price)
    TextView price;

    private TakePrintPresenter presenter;

    private TakeInfo.TakeItem data;

    /**
     * Label number parsed from the last scan, kept so that onSetTakeTag can show it after the
     * server answers.
     */
    private long orderTag = 0;
    private InfoDialog completeDialog;
    private InfoDialog printDialoig;
    private InfoDialog tagDialog;

    /**
     * Puts the item under INTENT_KEY, the same key initData reads, so any caller must go through
     * this method or use that key.
     */
    public static void strat(Context context, TakeInfo.TakeItem item) {
        Intent intent = new Intent(context, TakePrintActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable(INTENT_KEY, item);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_take_print);
        setTitle("打印面单");
        initData();
        // A null order ends the activity here, so loadData, the dialogs and the presenter are only
        // created when data exists.
        if (data == null) {
            showToast("无法获取数据");
            this.finish();
        } else {
            loadData();
            initDialog();
            presenter = new TakePrintPresenter(this);
        }
    }

    private void initData() {
        data = (TakeInfo.TakeItem) this.getIntent().getExtras().get(INTENT_KEY);
    }

    private void loadData() {
        orderNo.setText(data.getOrder_no());
        fromName.setText(data.getPost_name());
        fromPhone.setText(data.getPost_tel());
        fromAddress.setText(data.getPost_address());
        toName.setText(data.getAccept_name());
        toPhone.setText(data.getAccept_tel());
        toAddress.setText(data.getAccept_address());
        weight.setText("重量：" + data.getWight() + "KG");
        price.setText("运费：" + data.getExpress_fee() + "元");
    }

    /**
     * addButton's second argument becomes the button's tag, which the click handlers read. In
     * completeDialog, tag 1 finishes the pickup with flag 1; in printDialoig, tag 1 starts
     * Bluetooth printing and tag 2 starts the scanner. The first argument of
     * setButtonOnClickListener and setButtonBackgroundColor is the button's position, not its tag.
     */
    private void initDialog() {
        completeDialog = new InfoDialog(this);
        completeDialog.setInfo("请确认已经完成面单打印\n完成取件后将无法打印！");
        completeDialog.addButton("完成取件", 1);
        completeDialog.setButtonOnClickListener(0, completeDialogClick);
        completeDialog.setButtonBackgroundColor(0, ContextCompat.getColor(this, R.color.home_Articles));
        completeDialog.addButton("取消", 2);
        completeDialog.setButtonOnClickListener(1, completeDialogClick);
        completeDialog.setButtonBackgroundColor(1, ContextCompat.getColor(this, R.color.app_theme));

        printDialoig = new InfoDialog(this);
        printDialoig.setInfo("请选择打印方式");
        printDialoig.addButton("蓝牙打印", 1);
        printDialoig.setButtonOnClickListener(0, printDialogClick);
        printDialoig.setButtonBackgroundColor(0, ContextCompat.getColor(this, R.color.home_Articles));
        printDialoig.addButton("便签", 2);
        printDialoig.setButtonOnClickListener(1, printDialogClick);
        printDialoig.setButtonBackgroundColor(1, ContextCompat.getColor(this, R.color.app_theme));

        tagDialog = new InfoDialog(this, false);
        tagDialog.addButton("确定", 0);
        tagDialog.setButtonOnClickListener(0, tagDialogClick);
        tagDialog.setButtonBackgroundColor(0, ContextCompat.getColor(this, R.color.home_Articles));
    }

    @OnClick({R.id.text_takeprint_complete, R.id.text_takeprint_print})
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.text_takeprint_complete:
                completeDialog.show();
                break;
            case R.id.text_takeprint_print:
                printDialoig.show();
                break;
            default:
                break;
        }
    }

    /**
     * These listener fields forward to private methods of the same name. Field initialisers run
     * before onCreate, so they already exist when initDialog hands them to the dialogs.
     */
    private View.OnClickListener completeDialogClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            completeDialogClick(v);
        }
    };

    private View.OnClickListener tagDialogClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            tagDialogClick(v);
        }
    };

    private View.OnClickListener printDialogClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            printDialogClick(v);
        }
    };

    private void completeDialogClick(View v) {
        // The tag is the value given to addButton; any tag other than 1 just closes the dialog.
        int tag = (int) v.getTag();
        if (tag == 1) {
            setComplete(1);
        }
        completeDialog.dismiss();
    }

    private void tagDialogClick(View v) {
        int tag = (int) v.getTag();
        // Tag 1 is only set by onSetTakeTag after a successful bind, so completing here uses flag
        // 2; tag 0 only dismisses.
        if (tag == 1)
            setComplete(2);
        tagDialog.dismiss();
    }

    private void printDialogClick(View v) {
        int tag = (int) v.getTag();
        if (tag == 1) {
            showProgress("获取运单信息中...");
            // The answer arrives in onPrintInfo or onError, and both of them dismiss this progress
            // indicator.
            presenter.getPrintInfo(token, data.getOrder_no());
        } else if (tag == 2) {
            // The scanner needs the camera permission first. The subscription starts the scan with
            // request code 200 only if the permission is granted.
            rxPermissions.request(Manifest.permission.CAMERA)
                    .subscribe(new Action1<Boolean>() {
                        @Override
                        public void call(Boolean granted) {
                            if (granted) {
                                CaptureActivity.startBar(TakePrintActivity.this, 200);
                            } else {
                                showToast("请同意软件的权限，才能继续提供服务");
                            }
                        }
                    });
        }
        printDialoig.dismiss();
    }

    private void setComplete(int flag) {
        presenter.setComplete(token, data.getOrder_no(), flag);
    }

    @Override
    public void onComplete(TakePayInfo info) {
        if (info.isSuccess()) {
            showToast("完成取件");
            finish();
        } else
            showToast(info.getMsg());
    }

    @Override
    public void onSetTakeTag(TakePayInfo info) {
        // Success sets the button's tag to 1, so tagDialogClick completes the pickup; failure sets
        // tag 0, which only closes the dialog.
        if (info.isSuccess()) {
            tagDialog.setInfo("已经成功绑定便签\n" + orderTag);
            tagDialog.setButtonTag(0, 1);
            tagDialog.setButtonText(0, "完成取件");
            tagDialog.show();
        } else {
            tagDialog.setInfo("无法绑定便签\n" + info.getMsg());
            tagDialog.setButtonTag(0, 0);
            tagDialog.setButtonText(0, "确定");
            tagDialog.show();
        }
    }

    @Override
    public void onError(int type, String msg) {
        dismissProgress();
        showToast(msg);
        // Only type 401, which the presenter sends for that server code, opens LoginActivity, and
        // this screen is not finished.
        if (type == 401)
            startActivity(new Intent(baseContext, LoginActivity.class));
    }

    /**
     * Filled by onPrintInfo and read when DeviceActivity returns, so printing uses the order
     * fetched just before the device was picked.
     */
    private OrderResponse.Data order;

    @Override
    public void onPrintInfo(OrderResponse response) {
        ALog.e("onPrintInfo");
        dismissProgress();
        if (response.isSuccess()) {
            order = response.getData();
            dismissInfo();
            // Printing waits until the user picks a device in DeviceActivity; that result comes
            // back with REQUEST_CODE_DEVICE.
            startActivityForResult(new Intent(this, DeviceActivity.class), REQUEST_CODE_DEVICE);
        } else {
            showInfo(response.getMsg());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The parameter data hides the order field, so the order is reached through this.data
        // below.
        if (requestCode == 200) {
            if (data != null) {
                String code = data.getStringExtra("code");
                boolean parsed = false;
                // Only a code that Long.parseLong accepts goes on to the server. For example,
                // 1234567 becomes orderTag 1234567, while 12A4 or an empty code shows an error in
                // tagDialog instead.
                if (code != null && code.length() > 0) {
                    try {
                        orderTag = Long.parseLong(code);
                        parsed = true;
                    } catch (NumberFormatException e) {
                        parsed = false;
                    }
                }
                if (parsed) {
                    presenter.setTakeTag(token, this.data.getOrder_no(), orderTag);
                } else {
                    tagDialog.setInfo("扫描条码时发生错误");
                    tagDialog.setButtonTag(0, 0);
                    tagDialog.setButtonText(0, "确定");
                    tagDialog.show();
                }
            }
        } else if (requestCode == REQUEST_CODE_DEVICE) {
            if (resultCode == RESULT_OK) {
                BluetoothDevice device = data.getParcelableExtra("data");
                // Printer is given the chosen device and a listener, and print then sends the
                // order stored by onPrintInfo.
                Printer pTest = new Printer(device, new Printer.Listener() {
                    @Override
                    public void onMsg(int msg) {
                        // 6: connecting to the device failed
                        if (msg == 6) showInfo("连接设备失败，请确认连接设备为指定的打印机");
                    }
                });
                pTest.print(order);
            }
        }
    }

}
