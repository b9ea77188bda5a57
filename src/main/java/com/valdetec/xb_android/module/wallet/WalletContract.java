/*
 * Groups the interfaces that connect the wallet screens with their presenter and model. Each view
 * interface has resultMsg(msg, code) for failures plus one or two callbacks for a successful
 * result. WalletPresenter lists the requests the screens make, and WalletModel mirrors each with
 * an added BaseHttpCallBack that carries the answer back. Activities call presenter methods and
 * receive results through their view interface.
 */
package com.valdetec.xb_android.module.wallet;

import com.valdetec.xb_android.entity.AccountInfo;
import com.valdetec.xb_android.entity.BankCardInfo;
import com.valdetec.xb_android.entity.BankInfo;
import com.valdetec.xb_android.entity.BaseResultsInfo;
import com.valdetec.xb_android.entity.WalletDetailesInfo;
import com.valdetec.xb_android.module.BaseHttpCallBack;

import java.math.BigDecimal;

public class WalletContract {
    /**
     * The resultMsg code is compared against 401 by the activities to detect an expired session.
     */
    interface BankCardListView {
        void resultMsg(String msg, int code);

        void resultBanks(BankCardInfo bankCardInfo);


    }

    interface WalletView {
        void resultMsg(String msg, int code);

        void resultAccount(AccountInfo accountInfo);
    }

    interface WalletDetailesView {
        void resultMsg(String msg, int code);

        void resultAccountrecord(WalletDetailesInfo walletDetailesInfo);
    }

    interface WalletPickupView {
        void resultMsg(String msg, int code);

        void resultCash(BaseResultsInfo resultsInfo);

    }

    interface WalletAddCardView {
        void resultMsg(String msg, int code);

        void resultBanklist(BankInfo bankInfo);

        void resultAddbank(BaseResultsInfo resultsInfo);
    }

    /**
     * Screens call these methods; the results arrive later through the matching view callbacks,
     * never as return values.
     */
    interface WalletPresenter {
        void banks(String token);

        void account(String token);

        /**
         * WalletDetailesActivity passes a filter type from 0 to 4 and a page number starting at 1.
         */
        void accountrecord(String token, int type, int page);

        /**
         * Money is a BigDecimal so amounts keep exact decimal digits.
         */
        void cash(String token, int type, BigDecimal money);

        /**
         * The bank list is the only request made without a token.
         */
        void banklist();

        void addbank(String token, int bankId, String name, String account, String phoneNumber);
    }

    /**
     * Same operations as the presenter, each taking the callback that delivers the response.
     */
    interface WalletModel {
        void banks(String token, BaseHttpCallBack callBack);

        void account(String token, BaseHttpCallBack callBack);

        void accountrecord(String token, int type, int page, BaseHttpCallBack callBack);

        void cash(String token, int type, BigDecimal money, BaseHttpCallBack callBack);

        void banklist(BaseHttpCallBack callBack);

        void addbank(String token, int bankId, String name, String account, String phoneNumber, BaseHttpCallBack callBack);
    }
}
