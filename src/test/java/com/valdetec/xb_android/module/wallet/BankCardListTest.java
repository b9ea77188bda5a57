/*
 * Picks a bank card for withdrawal through the card list. The list first shows the one server
 * card. Adding a card goes through WalletAddCardActivity for a result, and the list reloads from
 * the server when that result comes back. Tapping a row finishes the list and stores the chosen
 * card in PrefUtils, where the test reads it back.
 */
package com.valdetec.xb_android.module.wallet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.google.gson.JsonParser;
import com.valdetec.xb_android.AppTest;
import com.valdetec.xb_android.R;
import com.valdetec.xb_android.entity.BankCardInfo;
import com.valdetec.xb_android.utils.PrefUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class BankCardListTest extends AppTest {

    @Test
    public void theWithdrawScreenPicksACardAndANewCardShowsInTheList() throws Exception {
        WalletPickupActivity pickup = startLoggedIn(WalletPickupActivity.class);
        click(pickup, R.id.ll_bank_card);
        BankCardListActivity cards = next(pickup, BankCardListActivity.class);
        ListView list = (ListView) cards.findViewById(R.id.lv_bank_card);
        waitFor(() -> list.getAdapter().getCount() == 1);

        click(cards, R.id.btn_add);
        Intent add = startedForResult(cards, WalletAddCardActivity.class.getName());
        assertEquals(WalletAddCardActivity.class.getName(), add.getComponent().getClassName());
        // The card is added to server state directly, so what the list shows after the result
        // comes from its reload and not from the add screen.
        server.state.getAsJsonArray("bankCards").add(new JsonParser().parse(
                "{\"id\":2,\"user_no\":8001,\"bankcode\":\"2\",\"card_bank\":\"中国建设银行\",\"card_no\":\"6217000000000000001\"}"));
        // The result carries no data, so the second row appearing shows that the reload is driven
        // by the RESULT_OK code alone.
        shadowOf(cards).receiveResult(add, Activity.RESULT_OK, null);
        waitFor(() -> list.getAdapter().getCount() == 2);

        shadowOf(list).performItemClick(1);
        assertTrue(cards.isFinishing());
        // A new empty ListBean is passed as the default to getBankCard; the assertions confirm
        // that the stored card, id 2, was read instead.
        BankCardInfo.ListBean chosen = PrefUtils.getBankCard(RuntimeEnvironment.getApplication(), new BankCardInfo.ListBean());
        assertEquals("6217000000000000001", chosen.getCard_no());
        assertEquals(2, chosen.getId());
    }
}
