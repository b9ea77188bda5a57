/*
 * Covers the wallet: balance and income shown from the server, withdrawal checks and a successful
 * withdrawal lowering the balance, the records list and its income filter, a rejected token
 * sending the user to login, and adding a card with a bank chosen from the server list. Account
 * 8001's balance lives in server state. The chosen card lives in PrefUtils, and the pickup screen
 * shows it only when created after the card is stored, which is why the tests build a new one
 * after chooseCard.
 */
package com.valdetec.xb_android.module.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.valdetec.xb_android.AppTest;
import com.valdetec.xb_android.R;
import com.valdetec.xb_android.entity.BankCardInfo;
import com.valdetec.xb_android.module.login.LoginActivity;
import com.valdetec.xb_android.module.main.MainActivity;
import com.valdetec.xb_android.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class WalletTest extends AppTest {

    /**
     * Reads account 8001's balance as a string from server state, for example 500.00 before a
     * withdrawal of 120 and 380.00 after it.
     */
    private String balance() {
        return server.state.getAsJsonObject("account").getAsJsonObject("8001").get("balance").getAsString();
    }

    /**
     * Stores a card as the chosen one in PrefUtils; only the id, bank code, bank name and number
     * are set.
     */
    private void chooseCard(int id) {
        BankCardInfo.ListBean card = new BankCardInfo.ListBean();
        card.setId(id);
        card.setBankcode("1");
        card.setCard_bank("中国工商银行");
        card.setCard_no("6222020200001234567");
        PrefUtils.setBankCard(RuntimeEnvironment.getApplication(), card);
    }

    @Test
    public void theWalletShowsBalanceAndAWithdrawalLowersItAndShowsInTheRecords() throws Exception {
        MainActivity main = startLoggedIn(MainActivity.class);
        ((RadioGroup) main.findViewById(R.id.rg_menu)).check(R.id.rb_mine);
        click(main, R.id.tv_wallet);
        WalletActivity wallet = next(main, WalletActivity.class);
        waitFor(() -> "500.00".equals(text(wallet, R.id.tv_balance)));
        assertEquals("1280.00", text(wallet, R.id.tv_income));

        click(wallet, R.id.tv_pickup);
        WalletPickupActivity pickup = next(wallet, WalletPickupActivity.class);
        type(pickup, R.id.cet_amount, "120");
        click(pickup, R.id.btn_pickup);
        // The first pickup screen was created before any card was stored, so it refuses to submit
        // and asks for a card.
        assertEquals("请选择银行卡", ShadowToast.getTextOfLatestToast());
        chooseCard(1);
        // A pickup screen created after chooseCard shows the stored card number and can submit.
        WalletPickupActivity withCard = Robolectric.buildActivity(WalletPickupActivity.class).setup().get();
        assertEquals("6222020200001234567", text(withCard, R.id.tv_card_no));
        type(withCard, R.id.cet_amount, "120");
        click(withCard, R.id.btn_pickup);
        waitForToast("提现成功");
        assertTrue(withCard.isFinishing());
        // 500.00 minus the 120 withdrawn gives 380.00 on the server.
        assertEquals("380.00", balance());

        click(wallet, R.id.tv_detail);
        WalletDetailesActivity records = next(wallet, WalletDetailesActivity.class);
        ListView list = (ListView) records.findViewById(R.id.lv_wallet_detailes);
        // The adapter is set only after loading, so it is null-checked; the new withdrawal is the
        // first of three rows, shown as -120.00.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3);
        View first = list.getAdapter().getView(0, null, list);
        assertEquals("-120.00", ((TextView) first.findViewById(R.id.tv_cost)).getText().toString());
        assertEquals("提现", ((TextView) first.findViewById(R.id.tv_title)).getText().toString());

        // Choosing the income entry in the popup narrows the records to one and puts 收入 in the
        // top-right title.
        click(records, R.id.tv_top_right);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_income).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("收入", text(records, R.id.tv_top_right));
    }

    @Test
    public void anAmountAboveTheBalanceIsRefusedAndAnExpiredLoginGoesToLogin() throws Exception {
        WalletPickupActivity pickup = startLoggedIn(WalletPickupActivity.class);
        chooseCard(1);
        pickup = Robolectric.buildActivity(WalletPickupActivity.class).setup().get();
        type(pickup, R.id.cet_amount, ".");
        click(pickup, R.id.btn_pickup);
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());
        type(pickup, R.id.cet_amount, "800");
        click(pickup, R.id.btn_pickup);
        waitForToast("余额不足");
        assertEquals("500.00", balance());

        PrefUtils.setString(RuntimeEnvironment.getApplication(), "Token", "expired");
        WalletActivity wallet = Robolectric.buildActivity(WalletActivity.class).setup().get();
        waitForToast("请重新登录");
        assertEquals(LoginActivity.class.getName(),
                shadowOf(wallet).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aNewCardIsAddedWithABankFromTheServer() throws Exception {
        WalletAddCardActivity add = startLoggedIn(WalletAddCardActivity.class);
        Spinner banks = (Spinner) add.findViewById(R.id.sp_bankName);
        waitFor(() -> banks.getAdapter() != null && banks.getAdapter().getCount() == 3);
        banks.setSelection(1);
        waitFor(() -> true);
        type(add, R.id.et_name, "张三");
        type(add, R.id.et_account, "6217000000000000009");
        type(add, R.id.et_phoneNumber, "13800138000");
        click(add, R.id.btn_add);
        waitForToast("添加成功");
        assertTrue(add.isFinishing());
        BankCardListActivity cards = Robolectric.buildActivity(BankCardListActivity.class).setup().get();
        ListView list = (ListView) cards.findViewById(R.id.lv_bank_card);
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals("中国建设银行", ((TextView) list.getAdapter().getView(1, null, list).findViewById(R.id.tv_card_bank)).getText().toString());
    }
}
