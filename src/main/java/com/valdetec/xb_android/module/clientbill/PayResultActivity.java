/*
 * Shows whether a payment succeeded. start encodes the outcome as the int extra "type", 0 for
 * success and -1 for failure, and onCreate and onNewIntent decode it the same way. ok and the back
 * key close the screen.
 */
package com.valdetec.xb_android.module.clientbill;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.valdetec.xb_android.R;
import com.valdetec.xb_android.base.AppBaseActivity;

/**
 * 支付结果
 */
public class PayResultActivity extends AppBaseActivity {
    @Bind(R.id.text_payinfo)
    TextView payinfo;

    /**
     * 启动页面
     *
     * @param context
     * @param successful 是否支付成功
     */
    public static void start(Context context, boolean successful) {
        Intent intent = new Intent(context, PayResultActivity.class);
        intent.putExtra("type", successful ? 0 : -1);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_pay_result);
        setTitle("支付结果");
        // Defaults to -1, so a missing or unreadable extra, or anything other than an explicit 0,
        // is shown as failure.
        int type = -1;
        try {
            type = getIntent().getIntExtra("type", -1);
        } catch (Exception e) {
        }
        if (type == 0)
            payinfo.setText("支付成功");
        else payinfo.setText("支付失败");
    }

    public void ok(View view) {
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        int type = -1;
        try {
            type = intent.getIntExtra("type", -1);
        } catch (Exception e) {
        }
        if (type == 0)
            payinfo.setText("支付成功");
        else payinfo.setText("支付失败");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }
}
