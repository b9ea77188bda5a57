/*
 * Lists the user's bank cards for withdrawal. Cards load on create and again when the add-card
 * screen returns RESULT_OK. Tapping a row saves that card through PrefUtils and closes the screen.
 * Presenter results arrive in resultBanks or resultMsg, and both hide the progress indicator.
 */
package com.valdetec.xb_android.module.wallet;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.valdetec.xb_android.R;
import com.valdetec.xb_android.adapter.BankCardListAdapter;
import com.valdetec.xb_android.base.AppBaseActivity;
import com.valdetec.xb_android.entity.BankCardInfo;
import com.valdetec.xb_android.module.login.LoginActivity;
import com.valdetec.xb_android.utils.PrefUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 银行卡：选一张用于提现，或添加新卡
 */
public class BankCardListActivity extends AppBaseActivity implements WalletContract.BankCardListView {

    private static final int REQUEST_ADD_CARD = 1;
    private ListView lv_bank_card;
    /**
     * The adapter was built on this list, so it is refilled in place and the adapter notified.
     */
    private final List<BankCardInfo.ListBean> cardList = new ArrayList<>();
    private BankCardListAdapter adapter;
    private WalletPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_bank_card_list);
        setTitle("银行卡");
        presenter = new WalletPresenter(this);
        lv_bank_card = (ListView) findViewById(R.id.lv_bank_card);
        adapter = new BankCardListAdapter(baseContext, R.layout.item_listview_bank_card, cardList);
        lv_bank_card.setAdapter(adapter);
        lv_bank_card.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes cardList directly; this holds because the adapter shows
                // that same list and no header is added.
                PrefUtils.setBankCard(baseContext, cardList.get(position));
                finish();
            }
        });
        findViewById(R.id.btn_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(baseContext, WalletAddCardActivity.class), REQUEST_ADD_CARD);
            }
        });
        showProgress();
        presenter.banks(token);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return reloads; any other result leaves the list as it is.
        if (requestCode == REQUEST_ADD_CARD && resultCode == Activity.RESULT_OK) {
            showProgress();
            presenter.banks(token);
        }
    }

    @Override
    public void resultMsg(String msg, int code) {
        dismissProgress();
        showToast(msg);
        // A 401 code opens login without finishing this screen.
        if (code == 401) {
            startActivity(new Intent(baseContext, LoginActivity.class));
        }
    }

    @Override
    public void resultBanks(BankCardInfo bankCardInfo) {
        dismissProgress();
        // On a failed reply the previously shown cards stay in the list.
        if (bankCardInfo.isSuccess()) {
            cardList.clear();
            cardList.addAll(bankCardInfo.getList());
            adapter.notifyDataSetChanged();
        } else {
            showToast(bankCardInfo.getMsg());
        }
    }
}
