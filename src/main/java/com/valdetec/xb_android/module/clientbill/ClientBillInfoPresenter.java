/*
 * Sits between the bill detail activity and ClientBillInfoModel; the constructor creates that
 * model itself, so the model cannot be passed in. Each public method forwards its arguments to the
 * model with a callback. A success goes straight to the matching View method. A failure is turned
 * into a new response with success false and a fixed message, then passed to that same method. The
 * View therefore handles errors only by checking isSuccess.
 */
package com.valdetec.xb_android.module.clientbill;

import com.valdetec.xb_android.base.BaseResponse;
import com.valdetec.xb_android.module.BaseHttpCallBack;

public class ClientBillInfoPresenter {
    /**
     * The view is held for the presenter's whole life, and nothing here ever clears it.
     */
    private View view;
    private Model model;
    public ClientBillInfoPresenter(View view){
        this.view = view;
        this.model = new ClientBillInfoModel();
    }
    /**
     * The activity implements these three callbacks, one per request type.
     */
    public interface View{
        void onInfo(ClientBillInfoEntity.InfoResponse info);
        void onAbout(ClientBillInfoEntity.AboutResponse info);
        void onAppeal(BaseResponse info);
    }

    /**
     * Implemented by ClientBillInfoModel, whose calls report through BaseHttpCallBack.
     */
    public interface  Model{
        void getBillInfo(String token,String order, int page,final BaseHttpCallBack<ClientBillInfoEntity.InfoResponse> call);
        void getAbout(String token,String order,int page,final BaseHttpCallBack<ClientBillInfoEntity.AboutResponse> call);
        void appeal(String token,String order,String context,final BaseHttpCallBack<BaseResponse> call);
    }
    public void getBillInfo(String token,String order,int page){
        model.getBillInfo(token, order, page,new BaseHttpCallBack<ClientBillInfoEntity.InfoResponse>(){
            @Override
            public void onSuccessful(ClientBillInfoEntity.InfoResponse o) {
                view.onInfo(o);
            }
            @Override
            public void onFaild(String msg, int code) {
                // The model's message and code are dropped here, and the user sees only the fixed
                // text.
                ClientBillInfoEntity.InfoResponse data = new ClientBillInfoEntity.InfoResponse();
                data.setSuccess(false);
                data.setMsg("服务器错误");
                view.onInfo(data);
            }
        });
    }
    public void getAbout(String token,String order,int page){
        model.getAbout(token, order, page,new BaseHttpCallBack<ClientBillInfoEntity.AboutResponse>(){
            @Override
            public void onSuccessful(ClientBillInfoEntity.AboutResponse o) {
                view.onAbout(o);
            }
            @Override
            public void onFaild(String msg, int code) {
                ClientBillInfoEntity.AboutResponse data = new ClientBillInfoEntity.AboutResponse();
                data.setSuccess(false);
                data.setMsg("服务器错误");
                view.onAbout(data);
            }
        });
    }
    public void appeal(String token,String order,String context){
        model.appeal(token, order, context,new BaseHttpCallBack<BaseResponse>(){
            @Override
            public void onSuccessful(BaseResponse o) {
                view.onAppeal(o);
            }
            @Override
            public void onFaild(String msg, int code) {
                BaseResponse data = new BaseResponse();
                data.setSuccess(false);
                data.setMsg("服务器错误");
                view.onAppeal(data);
            }
        });
    }
}
