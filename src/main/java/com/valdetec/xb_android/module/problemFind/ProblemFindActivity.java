/*
 * Shows a paged problem-record list that can be searched by keyword. Page 1 reloads on every
 * resume, search-icon tap, top-right tap and pull-to-refresh, and load-more fetches the next page.
 * Each action sets the shared page and keyword fields and then calls the presenter, whose results
 * return through resultSearch or resultMsg. Those callbacks read page to decide whether to replace
 * or append rows, and they roll page back when a later page fails. Tapping a row opens the detail
 * screen with that row's waybill number.
 */
package com.valdetec.xb_android.module.problemFind;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.OnClick;

import com.valdetec.xb_android.R;
import com.valdetec.xb_android.adapter.ProblemFindListAdapter;
import com.valdetec.xb_android.base.AppBaseActivity;
import com.valdetec.xb_android.entity.ProblemInfo;
import com.valdetec.xb_android.module.ListItemCallback;
import com.valdetec.xb_android.module.login.LoginActivity;
import com.valdetec.xb_android.module.problemDeal.ProblemDealActivity;
import com.valdetec.xb_android.view.RefreshLayout;
import com.valdetec.xb_android.xb_lib.utils.ALog;

import java.util.List;

public class ProblemFindActivity extends AppBaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        RefreshLayout.OnLoadListener, ProblemFindContract.ProblemFindView, ListItemCallback {

    private String TAG = getClass().getName();

    /**
     * The page last requested. The result callbacks read this field, so it must be set before each
     * search.
     */
    private int page = 1;
    /**
     * The keyword of the current search. onLoad and onRefresh reuse it instead of reading the text
     * box, so paging and refresh stay on the last submitted keyword.
     */
    private String keyword = "";

    /**
     * Taken from the first successful result and handed to the adapter. Later results are cleared
     * into or appended to this same list before notifyDataSetChanged.
     */
    private List<ProblemInfo.ModelBean> listBeanList;
    private ProblemFindListAdapter problemFindListAdapter;

    /**
     * Built while the activity is constructed, with this activity as its view.
     */
    private ProblemFindPresenter problemFindPresenter = new ProblemFindPresenter(this);


    @Bind(R.id.swipe_container)
    RefreshLayout swipe_container;
    @Bind(R.id.activity_take_nodata)
    LinearLayout nodata;
    @Bind(R.id.lv_problem)
    ListView lv_problem;
    @Bind(R.id.et_keyword)
    EditText et_keyword;
    @Bind(R.id.iv_find)
    ImageView iv_find;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_mine_problem_find);

        setTitle("问题件查询");
        setRightTextView(0, "", null, null, ContextCompat.getDrawable(baseContext, R.mipmap.icon_refresh_white), null);

        //设置滑动刷新颜色
        swipe_container.setColorSchemeResources(R.color.color_bule, R.color.color_bule, R.color.color_bule2, R.color.color_bule3);
        setListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        //初始化
        page = 1;
        // Resume reads the text box again, so coming back from the detail screen reruns the
        // current search from page 1.
        keyword = et_keyword.getText().toString();
        showProgress();
        problemFindPresenter.search(token, page, keyword);
    }

    private void setListener() {
        swipe_container.setOnRefreshListener(this);
        swipe_container.setOnLoadListener(this);
    }

    @OnClick({R.id.iv_find, R.id.tv_top_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_find:
                //初始化
                page = 1;
                keyword = et_keyword.getText().toString();
                showProgress();
                problemFindPresenter.search(token, page, keyword);
                break;
            // The top-right refresh does the same page-1 reload as the search icon.
            case R.id.tv_top_right:
                page = 1;
                keyword = et_keyword.getText().toString();
                showProgress();
                problemFindPresenter.search(token, page, keyword);
                break;

        }
    }

    @Override
    public void onLoad() {
        // The request waits 2 seconds, and page only increases when the runnable runs. For
        // example, page 2 becomes 3 here. If that request fails, page steps back to 2, so the next
        // load-more asks for page 3 again.
        swipe_container.postDelayed(new Runnable() {
            @Override
            public void run() {
                page++;
                problemFindPresenter.search(token, page, keyword);
                // The loading indicator clears as soon as the request is sent, not when its result
                // arrives.
                swipe_container.setLoading(false);
            }
        }, 2000);
    }

    @Override
    public void onRefresh() {
        swipe_container.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Refresh resets to page 1 but keeps the stored keyword.
                page = 1;
                problemFindPresenter.search(token, page, keyword);
                swipe_container.setRefreshing(false);
            }
        }, 2000);
    }

    @Override
    public void detailClick(View v) {
        //点击预览问题件
        int pos = (int) v.getTag();
        // The row index comes from the clicked view's tag, which must hold an Integer that is
        // valid in listBeanList. The waybill number is passed as a string extra.
        startActivity(new Intent(baseContext, ProblemDealActivity.class)
                .putExtra("pb_waybill_no", "" + listBeanList.get(pos).getPb_waybill_no()));
    }

    @Override
    public void resultMsg(String msg, int code) {
        dismissProgress();
        if (page > 1) {
            page--; //加载更多失败, 下次重新加载这一页
        }

        // Code 401 sends the user to the login screen; any other code shows the message and logs
        // it.
        if (code == 401) {
            showToast("请重新登录");
            startActivity(new Intent(baseContext, LoginActivity.class));
        } else {
            showToast(msg);
            ALog.e(TAG + "  log error  " + msg);
        }
    }

    @Override
    public void resultSearch(ProblemInfo problemInfo) {
        dismissProgress();

        if (problemInfo.isSuccess()) { //搜索
            // The first successful result creates the adapter from its list, whatever the page.
            if (problemFindListAdapter == null) {
                listBeanList = problemInfo.getModel();
                problemFindListAdapter = new ProblemFindListAdapter(baseContext,
                        R.layout.item_listview_problem_find, listBeanList, this);
                lv_problem.setAdapter(problemFindListAdapter);
            } else {
                // Page 1 replaces the rows; any later page appends to them.
                if (page == 1) { //首次加载
                    listBeanList.clear();
                }
                listBeanList.addAll(problemInfo.getModel());
                problemFindListAdapter.notifyDataSetChanged();
                swipe_container.setRefreshing(false);
            }

            // The empty view appears only when page 1 returns no rows. An empty later page keeps
            // the list visible.
            if (problemInfo.getModel().size() == 0 && page == 1) {
                swipe_container.setVisibility(View.GONE);
                nodata.setVisibility(View.VISIBLE);
            } else {
                swipe_container.setVisibility(View.VISIBLE);
                nodata.setVisibility(View.GONE);
            }
        } else if (page > 1) {
            // An unsuccessful response on a later page also steps page back, so that page is
            // requested again next time.
            page--;
        }

        // The server message is shown and logged after every result, whether or not it succeeded.
        showToast(problemInfo.getMsg());
        ALog.e(TAG + "  log error  " + problemInfo.getMsg());
    }
}
