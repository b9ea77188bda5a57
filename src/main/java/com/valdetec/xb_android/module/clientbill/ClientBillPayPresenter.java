/*
 * Sits between the pay screen and ClientBillPayModel. It forwards a payment-info request to the
 * model and reports both outcomes to the view through onPayInfo, together with the payType used
 * for that request.
 */
package com.valdetec.xb_android.module.clientbill;

import com.valdetec.xb_android.module.BaseHttpCallBack;

public class ClientBillPayPresenter {
    View view;
    Model model;

    public ClientBillPayPresenter(View view) {
        this.view = view;
        model = new ClientBillPayModel();
    }

    public void getPayInfo(final String token, final String orders, final int payType) {
        model.getPayInfo(token, orders, payType, new BaseHttpCallBack<ClientBillPayEntity.PayInfoResponse>() {
            @Override
            public void onSuccessful(ClientBillPayEntity.PayInfoResponse response) {
                view.onPayInfo(response, payType);
            }

            @Override
            public void onFaild(String msg, int code) {
                // A failure becomes an unsuccessful response with a fixed message, so the view
                // handles success and failure in one method and shows that message.
                ClientBillPayEntity.PayInfoResponse error = new ClientBillPayEntity.PayInfoResponse();
                error.setSuccess(false);
                error.setMsg("服务器错误");
                view.onPayInfo(error, payType);
            }
        });
    }

    interface Model {
        void getPayInfo(String token, String orders, int payType, BaseHttpCallBack<ClientBillPayEntity.PayInfoResponse> call);
    }

    interface View {
        void onPayInfo(ClientBillPayEntity.PayInfoResponse info, int payType);
    }
}
