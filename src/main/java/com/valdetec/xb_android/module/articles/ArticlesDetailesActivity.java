/*
 * Shows one article. onCreate requests the id from the launching intent through the presenter, and
 * a progress indicator stays up until a callback arrives. The result fills the title, time and web
 * content, or an error message is shown.
 */
package com.valdetec.xb_android.module.articles;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;

import com.valdetec.xb_android.R;
import com.valdetec.xb_android.base.AppBaseActivity;
import com.valdetec.xb_android.entity.ArticlesDetailesInfo;
import com.valdetec.xb_android.module.login.LoginActivity;
import com.valdetec.xb_android.xb_lib.utils.ALog;

public class ArticlesDetailesActivity extends AppBaseActivity implements ArticlesContract.ArticlesDetailesView{

    private String TAG = this.getClass().getName();

    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.tv_time)
    TextView tv_time;
    @Bind(R.id.wv_content)
    WebView wv_content;

    private int id = 0;

    private ArticlesPresenter articlesPresenter;

    /**
     * The presenter is built in the constructor, so it already exists when onCreate issues the
     * request.
     */
    public ArticlesDetailesActivity() {
        articlesPresenter = new ArticlesPresenter(this);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_articles_detailes);
        setTitle("公告详情");
        // Without an Id extra the id defaults to 0, and that value is still requested.
        id = getIntent().getIntExtra("Id",0);
        showProgress();
        articlesPresenter.article(id);
    }

    @Override
    public void resultMsg(String msg, int code) {
        dismissProgress();
        // A 401 code sends the user to the login screen instead of showing the server message.
        if (code == 401) {
            showToast("请重新登录");
            startActivity(new Intent(baseContext,LoginActivity.class));
        }else {
            showToast(msg);
            ALog.e(TAG + "  log error  " + msg);
        }
    }

    @Override
    public void resultArticle(ArticlesDetailesInfo articlesDetailesInfo) {
        dismissProgress();
        // The views are filled only on success; the toast and the log below run either way.
        if (articlesDetailesInfo.getSuccess()){
            tv_title.setText(articlesDetailesInfo.getModel().getTitle());
            tv_time.setText(articlesDetailesInfo.getModel().getTime());
            // With no base URL, relative links in the HTML have nothing to resolve against.
            wv_content.loadDataWithBaseURL(null,articlesDetailesInfo.getModel().getContent(), "text/html", "utf-8", null);
        }
        showToast(articlesDetailesInfo.getMsg());
        ALog.e(TAG + "  log error  " +articlesDetailesInfo.getMsg());
    }
}
