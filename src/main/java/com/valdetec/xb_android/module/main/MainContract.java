/*
 * Interfaces through which the main screens, the presenter and the model exchange requests and
 * results. Views call MainPresenter methods, and every one of those has a MainModel counterpart
 * with the same arguments plus a BaseHttpCallBack through which the reply comes back. Results go
 * back to HomeView, MineView or MainView, depending on which screen made the request.
 */
package com.valdetec.xb_android.module.main;

import com.valdetec.xb_android.entity.ArticlesInfo;
import com.valdetec.xb_android.entity.BannerInfo;
import com.valdetec.xb_android.entity.BaseResultsInfo;
import com.valdetec.xb_android.entity.ClientBillCountResponse;
import com.valdetec.xb_android.entity.VersionInfo;
import com.valdetec.xb_android.module.BaseHttpCallBack;

public class MainContract {
    /**
     * Implemented by HomeFragment; the banner, article and count results each answer one presenter
     * request, and resultMsg carries a message with a code.
     */
    interface HomeView {
        void resultMsg(String msg, int code);

        void resultBanner(BannerInfo banner);

        void resultArticles(ArticlesInfo articlesInfo);

        void onBillCount(ClientBillCountResponse info);

        void onRegionCountlist(BaseResultsInfo baseResultsInfo);
    }

    interface MainPresenter {
        void banner(int NetNo);

        void articles(int NetNo, int currpage, String type);

        void getCount(String token);

        void RegionCountlist(String token);

        void RegioncustomlistCount(String token);

        void getVersion(String product_name, String area_id);

        void avatar(String avatar, String avatarms);
    }

    interface MainModel {
        void banner(int NetNo, BaseHttpCallBack callBack);

        void articles(int NetNo, int currpage, String type, BaseHttpCallBack callBack);

        void getCount(String token, BaseHttpCallBack callBack);

        void RegionCountlist(String token, BaseHttpCallBack callBack);

        void RegioncustomlistCount(String token, BaseHttpCallBack callBack);

        void getVersion(String product_name, String area_id, BaseHttpCallBack callBack);

        void avatar(String avatar, String avatarms, BaseHttpCallBack callBack);
    }
    
    /**
     * Receives the results of the avatar and custom list count requests.
     */
    interface MineView {
        void resultMsg(String msg, int code);

        void resultAvatar(BaseResultsInfo baseResultsInfo);

        void resultRegioncustomlistCount(BaseResultsInfo baseResultsInfo);
    }

    /**
     * Only the version check reports back to the main activity.
     */
    interface MainView {
        void onVersion(VersionInfo info);
    }

}
