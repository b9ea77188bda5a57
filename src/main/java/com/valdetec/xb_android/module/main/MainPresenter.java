/*
 * Links the main screens to MainModel: each method starts one model request and gives it an
 * anonymous BaseHttpCallBack. That callback casts the returned Object to the expected response
 * type and forwards it, or the error, to a view. A presenter is built around one of three view
 * types, and only that view field is set, so which methods a given instance can use depends on its
 * constructor.
 */
package com.valdetec.xb_android.module.main;

import com.valdetec.xb_android.entity.ArticlesInfo;
import com.valdetec.xb_android.entity.BannerInfo;
import com.valdetec.xb_android.entity.BaseResultsInfo;
import com.valdetec.xb_android.entity.ClientBillCountResponse;
import com.valdetec.xb_android.entity.VersionInfo;
import com.valdetec.xb_android.module.BaseHttpCallBack;

/**
 * Each instance creates its own MainModel; since the model keeps no state, separate presenters do
 * not affect each other's requests.
 */
public class MainPresenter implements MainContract.MainPresenter{
    private MainContract.HomeView homeView;
    private MainContract.MineView mineView;
    private MainContract.MainView mainView;
    private MainContract.MainModel mainModel;

    /**
     * For the mine screen: avatar and RegioncustomlistCount report to mineView, so they need this
     * constructor; homeView and mainView stay null.
     */
    public MainPresenter(MainContract.MineView mineView){
        this.mineView =mineView;
        mainModel = new MainModel();
    }


    /**
     * For the home screen: banner, articles, getCount and RegionCountlist report to homeView.
     */
    public MainPresenter(MainContract.HomeView homeView){
        this.homeView =homeView;
        mainModel = new MainModel();
    }

    /**
     * For the main screen: getVersion is the only method that reports to mainView.
     */
    public MainPresenter(MainContract.MainView mainView){
        this.mainView = mainView;
        mainModel = new MainModel();
    }

    @Override
    public void avatar(String token,String avatar) {
        mainModel.avatar(token,avatar, new BaseHttpCallBack() {
            @Override
            public void onSuccessful(Object object) {
                // The model passes the API's result on unchanged, so this cast holds only when the
                // avatar request yields a BaseResultsInfo.
                mineView.resultAvatar((BaseResultsInfo) object);
            }

            @Override
            public void onFaild(String msg, int code) {
                mineView.resultMsg(msg,code);
            }
        });
    }

    @Override
    public void banner(int netNo) {
        mainModel.banner(netNo, new BaseHttpCallBack() {
            @Override
            public void onSuccessful(Object object) {
                homeView.resultBanner((BannerInfo) object);
            }

            @Override
            public void onFaild(String msg, int code) {
                homeView.resultMsg(msg, code);
            }
        });
    }

    /**
     * 获取文章列表
     * @param netNo
     * @param page 页码
     * @param type
     */
    @Override
    public void articles(int netNo, int page, String type) {
        mainModel.articles(netNo, page, type, new BaseHttpCallBack() {
            @Override
            public void onSuccessful(Object object) {
                // No earlier page is kept here; the view receives each ArticlesInfo as it arrives.
                homeView.resultArticles((ArticlesInfo) object);

            }


            @Override
            public void onFaild(String msg, int code) {
                homeView.resultMsg(msg, code);
            }
        });
    }


    /**
     * 检查app的更新情况
     * @param appId
     * @param netno
     */
    @Override
    public void getVersion(String appId, String netno) {
        mainModel.getVersion(appId,netno,new BaseHttpCallBack() {
            @Override
            public void onSuccessful(Object object) {
                mainView.onVersion((VersionInfo) object);
            }

            // Left empty: a failed version check reaches no view, so the main screen gets neither
            // onVersion nor a message.
            @Override
            public void onFaild(String msg, int code) {

            }
        });
    }

    /**
     * 获取用户所有的订单数量
     * @param token
     */
    @Override
    public void getCount(String token) {
        mainModel.getCount(token, new BaseHttpCallBack() {
            @Override
            public void onSuccessful(Object object) {
                ClientBillCountResponse billCountResponse = (ClientBillCountResponse) object;
                homeView.onBillCount(billCountResponse);
            }

            @Override
            public void onFaild(String msg, int code) {
                // On failure a ClientBillCountResponse is built with success false and the error
                // text, so onBillCount is called on both outcomes and the view tells them apart by
                // the success flag; the error code is dropped.
                ClientBillCountResponse billCountResponse = new ClientBillCountResponse();
                billCountResponse.setSuccess(false);
                billCountResponse.setMsg(msg);
                homeView.onBillCount(billCountResponse);
            }
        });
    }

    /**
     * app发布站数量
     * @param token
     */
    @Override
    public void RegioncustomlistCount(String token) {
        mainModel.RegioncustomlistCount(token, new BaseHttpCallBack() {
            @Override
            public void onSuccessful(Object object) {
                mineView.resultRegioncustomlistCount((BaseResultsInfo) object);
            }

            @Override
            public void onFaild(String msg, int code) {
                // Errors from the region count go to the same resultMsg as avatar errors, so the
                // view cannot tell which request failed from this call alone.
                mineView.resultMsg(msg,code);
            }
        });
    }

    /**
     * 首页获取订单列表
     * @param token
     */
    @Override
    public void RegionCountlist(String token) {
        mainModel.RegionCountlist(token, new BaseHttpCallBack() {
            @Override
            public void onSuccessful(Object object) {
                homeView.onRegionCountlist((BaseResultsInfo)object);
            }

            @Override
            public void onFaild(String msg, int code) {
                // Shares homeView.resultMsg with banner and articles failures.
                homeView.resultMsg(msg,code);
            }
        });
    }


}
