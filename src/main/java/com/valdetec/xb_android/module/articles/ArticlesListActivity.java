/*
 * Shows a paged article list. onCreate requests page 1, pull-to-refresh returns to page 1, and
 * pull-up loading asks for the next page. The page field is shared by these triggers and by the
 * result callbacks, which roll it back when a later page fails. An empty first page swaps the list
 * for a no-data layout, and tapping a row opens the detail screen with that row's id.
 */
package com.valdetec.xb_android.module.articles;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnItemClick;

import com.valdetec.xb_android.R;
import com.valdetec.xb_android.adapter.ArticlesListAdapter;
import com.valdetec.xb_android.base.AppBaseActivity;
import com.valdetec.xb_android.entity.ArticlesInfo;
import com.valdetec.xb_android.module.login.LoginActivity;
import com.valdetec.xb_android.view.RefreshLayout;
import com.valdetec.xb_android.xb_lib.utils.ALog;

import java.util.List;

public class ArticlesListActivity extends AppBaseActivity implements SwipeRefreshLayout.OnRefreshListener, RefreshLayout.OnLoadListener, ArticlesContract.ArticlesListView {

    private String TAG = this.getClass().getName();
    /**
     * Taken from the first successful response and handed to the adapter, so later pages change
     * this same list in place.
     */
    private List<ArticlesInfo.ListBean> listBeanList;
    private ArticlesListAdapter articlesListAdapter;
    /**
     * Read from the NetNo preference in onCreate and sent with every list request.
     */
    private int netNo = 0;
    private int page = 1;
    private final String type = "all";

    @Bind(R.id.swipe_container)
    RefreshLayout swipe_container;
    @Bind(R.id.activity_take_nodata)
    LinearLayout nodata;
    @Bind(R.id.lv_articles)
    ListView lv_articles;

    private ArticlesPresenter articlesPresenter;

    public ArticlesListActivity() {
        articlesPresenter = new ArticlesPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_home_articles_list);

        setTitle("公告");
        netNo = getSpfInt("NetNo");

        swipe_container.setColorSchemeResources(R.color.color_bule, R.color.color_bule, R.color.color_bule2, R.color.color_bule3);

        setListener();
        showProgress();
        articlesPresenter.articles(netNo, page, type);
    }

    @OnItemClick(R.id.lv_articles)
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or beyond the list size are ignored, so a row with no backing item opens
        // nothing.
        if (position < listBeanList.size()) {
            startActivity(new Intent(baseContext, ArticlesDetailesActivity.class).putExtra("Id", listBeanList.get(position).getId()));
        }
    }

    private void setListener() {
        swipe_container.setOnRefreshListener(this);
        swipe_container.setOnLoadListener(this);
    }

    @Override
    public void onLoad() {
        // After 2000 ms the page advances and that page is requested; the loading state is cleared
        // once the request is sent, not when the response arrives.
        swipe_container.postDelayed(new Runnable() {
            @Override
            public void run() {
                //方法执行完后，需要调用此方法，恢复上拉状态
                page++;
                articlesPresenter.articles(netNo, page, type);
                swipe_container.setLoading(false);
            }
        }, 2000);
    }

    @Override
    public void onRefresh() {
        // After the same delay the page resets to 1, so the next result replaces the list.
        swipe_container.postDelayed(new Runnable() {
            @Override
            public void run() {
                //方法执行完后，需要调用此方法，恢复下拉状态
                page = 1;
                articlesPresenter.articles(netNo, page, type);
                swipe_container.setRefreshing(false);
            }
        }, 2000);

    }

    @Override
    public void resultMsg(String msg, int code) {
        dismissProgress();
        // For example, a failed load of page 3 leaves page at 2, so the next pull-up asks for page
        // 3 again.
        if (page > 1) {
            page--; //加载更多失败, 下次重新加载这一页
        }
        if (code == 401) {
            showToast("请重新登录");
            startActivity(new Intent(baseContext, LoginActivity.class));
        } else {
            showToast(msg);
            ALog.e(TAG + "  log error  " + msg);
        }
    }

    @Override
    public void resultArticles(ArticlesInfo articlesInfo) {
        dismissProgress();
        if (articlesInfo.isSuccess()) {
            // The first success creates the adapter over the response's own list. Later results
            // either clear that list for page 1 or append to it.
            if (articlesListAdapter == null) {
                listBeanList = articlesInfo.getList();
                articlesListAdapter = new ArticlesListAdapter(baseContext, R.layout.item_listview_articles, listBeanList);
                lv_articles.setAdapter(articlesListAdapter);
            } else {
                if (page == 1)
                    listBeanList.clear();
                listBeanList.addAll(articlesInfo.getList());
                articlesListAdapter.notifyDataSetChanged();
                swipe_container.setRefreshing(false);
            }

            // Only an empty first page shows the no-data layout; an empty later page keeps the
            // earlier rows visible.
            if (articlesInfo.getList().size() == 0 && page == 1) {
                swipe_container.setVisibility(View.GONE);
                nodata.setVisibility(View.VISIBLE);
            } else {
                swipe_container.setVisibility(View.VISIBLE);
                nodata.setVisibility(View.GONE);
            }

        } else if (page > 1) {
            page--;
        }
        showToast(articlesInfo.getMsg());
        ALog.e(TAG + "  log error  " + articlesInfo.getMsg());
    }
}
