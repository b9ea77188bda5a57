/*
 * Pays a client bill end to end with PayTask.payV2 replaced by the nested shadow, then checks that
 * the result screen reports success. The @Config applies that shadow to this class's tests only.
 * instrumentedPackages lets Robolectric intercept the SDK class, so the pay call returns the
 * shadow's map.
 */
package com.valdetec.xb_android.module.clientbill;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import com.alipay.sdk.app.PayTask;
import com.valdetec.xb_android.AppTest;
import com.valdetec.xb_android.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.HashMap;
import java.util.Map;

/**
 * The only place where Alipay answers paid: a test's own shadow of the stand-in.
 */
@Config(shadows = PaidAlipayTest.PaidPayTask.class, instrumentedPackages = "com.alipay.sdk.app")
public class PaidAlipayTest extends AppTest {

    @Implements(PayTask.class)
    public static class PaidPayTask {
        @Implementation
        protected Map<String, String> payV2(String orderInfo, boolean showLoading) {
            // Only resultStatus is filled in, and this value is what makes the result screen show
            // 支付成功 below.
            Map<String, String> result = new HashMap<>();
            result.put("resultStatus", "9000");
            return result;
        }
    }

    @Test
    public void aPaidBillShowsPaymentSucceeded() throws Exception {
        ClientBillInfoActivity info = startLoggedIn(ClientBillInfoActivity.class);
        Intent intent = new Intent(info, ClientBillInfoActivity.class)
                .putExtra("order", "B2026120002").putExtra("type", 0);
        // The detail screen is built from an explicit intent carrying the order number and type 0.
        // The first activity serves only as that intent's context.
        ClientBillInfoActivity detail = Robolectric.buildActivity(ClientBillInfoActivity.class, intent).setup().get();
        waitFor(() -> detail.findViewById(R.id.pay).isShown());
        click(detail, R.id.pay);
        ClientBillPayActivity pay = next(detail, ClientBillPayActivity.class);
        click(pay, R.id.pay);
        waitFor(pay::isFinishing);
        assertEquals("支付成功", text(next(pay, PayResultActivity.class), R.id.text_payinfo));
    }
}
