/*
 * Declares the package-private interfaces that link the article screens: the presenter takes list
 * or detail requests, and the model performs them and reports through a BaseHttpCallBack. Each
 * view then receives either a parsed result or an error message with its code.
 */
package com.valdetec.xb_android.module.articles;

import com.valdetec.xb_android.entity.ArticlesDetailesInfo;
import com.valdetec.xb_android.entity.ArticlesInfo;
import com.valdetec.xb_android.module.BaseHttpCallBack;

public class ArticlesContract {
    interface ArticlesPresenter{
        void articles(int netNo, int page, String type);
        void article(int id);
    }

    interface ArticlesModel{
        void articles(int netNo, int page, String type, BaseHttpCallBack callBack);
        void article(int id, BaseHttpCallBack callBack);
    }

    interface ArticlesListView{
        void resultMsg(String msg, int code);
        void resultArticles(ArticlesInfo articlesInfo);
    }

    interface ArticlesDetailesView{
        void resultMsg(String msg, int code);
        void resultArticle(ArticlesDetailesInfo articlesDetailesInfo);
    }
}
