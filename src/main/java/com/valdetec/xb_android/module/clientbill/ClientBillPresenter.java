/*
 * Requests one page of client bills through ClientBillModel and returns the result to the view
 * through onBillList, together with the page number that was asked for.
 */
package com.valdetec.xb_android.module.clientbill;

import com.valdetec.xb_android.module.BaseHttpCallBack;

public class ClientBillPresenter {
    View view;
    Model model;

    public ClientBillPresenter(View view) {
        this.view = view;
        model = new ClientBillModel();
    }

    public void getBillList(String token, final int billtype, final int page, String keyWord) {
        model.getBillList(token, billtype, page, keyWord, new BaseHttpCallBack<ClientBillEntity.ListResponse>() {
            @Override
            public void onSuccessful(ClientBillEntity.ListResponse response) {
                view.onBillList(response, page);
            }

            @Override
            public void onFaild(String msg, int code) {
                // On failure the view still gets a ListResponse, with success false, a fixed
                // message and the same page number, so it can tell which page failed to load.
                ClientBillEntity.ListResponse error = new ClientBillEntity.ListResponse();
                error.setSuccess(false);
                error.setMsg("服务器错误");
                view.onBillList(error, page);
            }
        });
    }

    public interface Model {
        void getBillList(String token, int billtype, int page, String keyWord, BaseHttpCallBack<ClientBillEntity.ListResponse> call);
    }

    public interface View {
        void onBillList(ClientBillEntity.ListResponse list, int page);
    }
}
