/*
 * Connects the wallet screens to WalletModel: each method passes its arguments to the model and,
 * in an anonymous BaseHttpCallBack, casts the result to the entity type its screen expects before
 * handing it over. One class serves five screens; each constructor stores only the view it is
 * given and leaves the other four null. A presenter may therefore only call methods that report to
 * its own view, for example cash only on one built from a WalletPickupView, or the callback
 * dereferences a null view. banklist and addbank both report to the add-card view.
 */
package com.valdetec.xb_android.module.wallet;

import com.valdetec.xb_android.entity.AccountInfo;
import com.valdetec.xb_android.entity.BankCardInfo;
import com.valdetec.xb_android.entity.BankInfo;
import com.valdetec.xb_android.entity.BaseResultsInfo;
import com.valdetec.xb_android.entity.WalletDetailesInfo;
import com.valdetec.xb_android.module.BaseHttpCallBack;

import java.math.BigDecimal;

public class WalletPresenter implements WalletContract.WalletPresenter {

    /**
     * Created in every constructor, so it is never null whichever view is passed.
     */
    private WalletContract.WalletModel walletModel;
    private WalletContract.WalletView walletView;
    private WalletContract.WalletAddCardView walletAddCardView;
    private WalletContract.WalletDetailesView walletDetailesView;
    private WalletContract.WalletPickupView walletPickupView;
    private WalletContract.BankCardListView bankCardListView;

    /**
     * Java picks the overload from the static type of the argument; an object implementing two of
     * these view interfaces would make the call ambiguous unless it is cast first.
     */
    public WalletPresenter(WalletContract.WalletView walletView) {
        this.walletView = walletView;
        walletModel = new WalletModel();
    }

    public WalletPresenter(WalletContract.WalletAddCardView walletAddCardView) {
        this.walletAddCardView = walletAddCardView;
        walletModel = new WalletModel();
    }

    public WalletPresenter(WalletContract.WalletDetailesView walletDetailesView) {
        this.walletDetailesView = walletDetailesView;
        walletModel = new WalletModel();
    }

    public WalletPresenter(WalletContract.WalletPickupView walletPickupView) {
        this.walletPickupView = walletPickupView;
        walletModel = new WalletModel();
    }

    public WalletPresenter(WalletContract.BankCardListView bankCardListView) {
        this.bankCardListView = bankCardListView;
        walletModel = new WalletModel();
    }

    @Override
    public void account(String token) {
        walletModel.account(token, new BaseHttpCallBack() {
            @Override
            public void onSuccessful(Object t) {
                // The cast assumes the model emits an AccountInfo; any other type throws
                // ClassCastException on the main thread.
                walletView.resultAccount((AccountInfo) t);
            }

            @Override
            public void onFaild(String msg, int code) {
                walletView.resultMsg(msg, code);
            }
        });
    }

    @Override
    public void banklist() {
        walletModel.banklist(new BaseHttpCallBack() {
            @Override
            public void onSuccessful(Object t) {
                walletAddCardView.resultBanklist((BankInfo) t);
            }

            @Override
            public void onFaild(String msg, int code) {
                walletAddCardView.resultMsg(msg, code);
            }
        });
    }

    @Override
    public void addbank(String token, int bankId, String name, String account, String phoneNumber) {
        walletModel.addbank(token, bankId, name, account, phoneNumber, new BaseHttpCallBack() {
            @Override
            public void onSuccessful(Object t) {
                walletAddCardView.resultAddbank((BaseResultsInfo) t);
            }

            @Override
            public void onFaild(String msg, int code) {
                walletAddCardView.resultMsg(msg, code);
            }
        });
    }

    @Override
    public void accountrecord(String token, int type, int page) {
        walletModel.accountrecord(token, type, page, new BaseHttpCallBack() {
            @Override
            public void onSuccessful(Object t) {
                walletDetailesView.resultAccountrecord((WalletDetailesInfo) t);
            }

            @Override
            public void onFaild(String msg, int code) {
                walletDetailesView.resultMsg(msg, code);
            }
        });
    }

    @Override
    public void cash(String token, int id, BigDecimal amount) {
        walletModel.cash(token, id, amount, new BaseHttpCallBack() {
            @Override
            public void onSuccessful(Object t) {
                // Both outcomes reach the pickup view, which hides its progress in resultCash and
                // in resultMsg.
                walletPickupView.resultCash((BaseResultsInfo) t);
            }

            @Override
            public void onFaild(String msg, int code) {
                walletPickupView.resultMsg(msg, code);
            }
        });
    }

    @Override
    public void banks(String token) {
        walletModel.banks(token, new BaseHttpCallBack() {
            @Override
            public void onSuccessful(Object t) {
                bankCardListView.resultBanks((BankCardInfo) t);
            }

            @Override
            public void onFaild(String msg, int code) {
                bankCardListView.resultMsg(msg, code);
            }
        });
    }
}
