/*
 * Connects a view to ArticlesModel. Each request goes to the model with a callback that either
 * casts the untyped response to the matching entity or passes the error message and code to the
 * view.
 */
package com.valdetec.xb_android.module.articles;

import com.valdetec.xb_android.entity.ArticlesDetailesInfo;
import com.valdetec.xb_android.entity.ArticlesInfo;
import com.valdetec.xb_android.module.BaseHttpCallBack;

public class ArticlesPresenter implements ArticlesContract.ArticlesPresenter {

    private ArticlesContract.ArticlesModel articlesModel;

    private ArticlesContract.ArticlesListView articlesListView;

    private ArticlesContract.ArticlesDetailesView articlesDetailesView;

    /**
     * Each constructor sets only one view field, so articles() needs a presenter built with a list
     * view, and article() needs one built with a detail view.
     */
    public ArticlesPresenter(ArticlesContract.ArticlesListView articlesListView) {
        this.articlesListView = articlesListView;
        articlesModel = new ArticlesModel();
    }

    public ArticlesPresenter(ArticlesContract.ArticlesDetailesView articlesDetailesView) {
        this.articlesDetailesView = articlesDetailesView;
        articlesModel = new ArticlesModel();
    }

    @Override
    public void articles(int netNo, int page, String type) {
        articlesModel.articles(netNo, page, type, new BaseHttpCallBack() {
            @Override
            public void onSuccessful(Object object) {
                // The cast assumes the list request yields an ArticlesInfo; any other type throws
                // ClassCastException.
                articlesListView.resultArticles((ArticlesInfo) object);
            }

            @Override
            public void onFaild(String msg, int code) {
                articlesListView.resultMsg(msg,code);
            }
        });
    }

    @Override
    public void article(int id) {
        articlesModel.article(id, new BaseHttpCallBack() {
            @Override
            public void onSuccessful(Object object) {
                // Likewise, the detail response must be an ArticlesDetailesInfo.
                articlesDetailesView.resultArticle((ArticlesDetailesInfo) object);
            }

            @Override
            public void onFaild(String msg, int code) {
                articlesDetailesView.resultMsg(msg,code);
            }
        });
    }
}
