/*
 * Home tab of the main screen: a rotating image banner, a line of article titles, and shortcut
 * tiles, three of which carry count badges. When the activity is created, it reads the stored
 * network number and asks MainPresenter for banner and article data. On every resume it asks for
 * bill and send counts and for the message count, using the inherited token. The presenter replies
 * through the HomeView callbacks, which fill the banner, the title text and the badges. Taps reach
 * onClick, which opens the article list for anyone and every other screen only when the stored
 * login flag is set.
 */
package com.valdetec.xb_android.module.main;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.jauker.widget.BadgeView;
import com.valdetec.xb_android.R;
import com.valdetec.xb_android.base.AppBaseFragment;
import com.valdetec.xb_android.entity.ArticlesInfo;
import com.valdetec.xb_android.entity.BannerInfo;
import com.valdetec.xb_android.entity.BaseResultsInfo;
import com.valdetec.xb_android.entity.ClientBillCountResponse;
import com.valdetec.xb_android.module.acceptScanning.AcceptScanningActivity;
import com.valdetec.xb_android.module.alreadySignedNoSend.AlreadySignedNoSendActivity;
import com.valdetec.xb_android.module.articles.ArticlesListActivity;
import com.valdetec.xb_android.module.clientbill.ClientBillActivity;
import com.valdetec.xb_android.module.incomingScanning.IncomingScanningActivity;
import com.valdetec.xb_android.module.itemsend.ItemSendActivity;
import com.valdetec.xb_android.module.msgnotice.MsgNoticeActivity;
import com.valdetec.xb_android.module.problemDeal.ProblemDealActivity;
import com.valdetec.xb_android.module.sendScanning.SendScanningActivity;
import com.valdetec.xb_android.module.take.TakeActivity;
import com.valdetec.xb_android.utils.PrefUtils;
import com.valdetec.xb_android.xb_lib.utils.ALog;

import java.util.ArrayList;

public class HomeFragment extends AppBaseFragment implements MainContract.HomeView {
    @Bind(R.id.convenientBanner)
    ConvenientBanner banner;
    @Bind(R.id.tv_more)
    TextView tv_more;
    @Bind(R.id.tv_incoming_scanning)
    TextView tv_incoming_scanning;
    @Bind(R.id.tv_send_scanning)
    TextView tv_send_scanning;
    @Bind(R.id.tv_articles_title)
    TextView tv_articles_title;
    @Bind(R.id.tv_accept_scanning)
    TextView tv_accept_scanning;
    @Bind(R.id.tv_alreadysigned_nosend)
    TextView tv_alreadysigned_nosend;
    @Bind(R.id.tv_problem_deal)
    TextView tv_problem_deal;
    @Bind(R.id.tv_pay)
    TextView tv_pay;
    @Bind(R.id.clientbill)
    TextView clientbill;
    @Bind(R.id.itemsend)
    TextView itemsend;
    @Bind(R.id.tv_msg_notice)
    TextView tv_msg_notice;

    /**
     * Created in onActivityCreated, which runs before onResume issues the count requests whose
     * replies show or hide these badges.
     */
    private BadgeView billTag;
    private BadgeView itemTag;
    private BadgeView msgNotionTag;

    private String TAG = this.getClass().getName();

    /**
     * Rebuilt from scratch on each successful article reply.
     */
    private String articlesTitles = "";
    /**
     * Read once from preferences in onActivityCreated and used for both the banner and the article
     * request.
     */
    private int netNo = 0;
    /**
     * Never changed here, so only the first page of articles is requested from this screen.
     */
    private int page = 1;

    /**
     * Passed as the type argument of every article request made by this fragment.
     */
    private final String type = "home";

    /**
     * Built at construction with this fragment as its HomeView, so it exists before any lifecycle
     * method issues a request.
     */
    private MainPresenter mainPresenter = new MainPresenter(this);

    /**
     * Attaches an empty argument bundle; the fragment reads nothing from it.
     */
    public static HomeFragment newInstance() {
        Bundle args = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(args);
        return fragment;
    }
  
    /**
     * Replaced by the list from each banner reply; it holds the image URLs handed to the banner
     * pages.
     */
    private ArrayList<String> bannerDatas = new ArrayList<>();

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The banner and badge setup below reads the bound view fields, so it has to follow this
        // call.
        setContentLayout(R.layout.fragment_home);
        setNoStatus();

        //轮播图与文章
        banner.setPageIndicator(new int[]{R.drawable.banner_unselected, R.drawable.banner_selected});
        banner.setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT);
        netNo = getSpfInt("NetNo");
        mainPresenter.banner(netNo);
        mainPresenter.articles(netNo, page, type);

        //客户账单
        billTag = new BadgeView(getActivity());
        billTag.setTargetView(clientbill);
        billTag.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
        billTag.setBadgeMargin(5);
        billTag.setVisibility(View.GONE);

        //物品托寄
        itemTag = new BadgeView(getActivity());
        itemTag.setTargetView(itemsend);
        itemTag.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
        itemTag.setBadgeMargin(5);
        itemTag.setVisibility(View.GONE);

        //消息通告
        msgNotionTag = new BadgeView(getActivity());
        msgNotionTag.setTargetView(tv_msg_notice);
        msgNotionTag.setBadgeGravity(Gravity.RIGHT | Gravity.TOP);
        msgNotionTag.setBadgeMargin(5);
        msgNotionTag.setVisibility(View.GONE);
    }

    @OnClick({R.id.tv_more, R.id.tv_incoming_scanning, R.id.tv_send_scanning, R.id.tv_accept_scanning, R.id.tv_alreadysigned_nosend, R.id.tv_problem_deal, R.id.tv_pay, R.id.clientbill, R.id.itemsend, R.id.tv_msg_notice})
    public void onClick(View view) {
        // The article list is the one destination that needs no login.
        if (view.getId() == R.id.tv_more) {
            startActivity(new Intent(getActivity(), ArticlesListActivity.class));
        } else {
            // The stored login flag defaults to false, so a missing preference counts as logged
            // out; the user sees a toast and no screen opens.
            if (!PrefUtils.getBoolean(baseContext, false)) {
                showToast("请登录");
                return;
            }
            // Every id listed in @OnClick other than tv_more has a case below, so each logged-in
            // tap opens exactly one activity.
            switch (view.getId()) {
                case R.id.tv_incoming_scanning:
                    startActivity(new Intent(getActivity(), IncomingScanningActivity.class));
                    break;
                case R.id.tv_send_scanning:
                    startActivity(new Intent(getActivity(), SendScanningActivity.class));
                    break;
                case R.id.tv_accept_scanning:
                    startActivity(new Intent(getActivity(), AcceptScanningActivity.class));
                    break;
                case R.id.tv_alreadysigned_nosend:
                    startActivity(new Intent(getActivity(), AlreadySignedNoSendActivity.class));
                    break;
                case R.id.tv_problem_deal:
                    startActivity(new Intent(getActivity(), ProblemDealActivity.class));
                    break;
                case R.id.tv_pay:
                    startActivity(new Intent(getActivity(), TakeActivity.class));
                    break;
                case R.id.clientbill:
                    startActivity(new Intent(getActivity(), ClientBillActivity.class));
                    break;
                case R.id.itemsend:
                    startActivity(new Intent(getActivity(), ItemSendActivity.class));
                    break;
                case R.id.tv_msg_notice:
                    startActivity(new Intent(getActivity(), MsgNoticeActivity.class));
                    break;
            }
        }
    }

    @Override
    public void resultMsg(String msg, int code) {
        showToast(msg);
        ALog.e(TAG + "  log error  " + msg);
    }

    @Override
    public void resultBanner(BannerInfo bannerInfo) {
        bannerDatas = bannerInfo.getList();
        if (bannerInfo.isSuccess()) {
            // Rotation is stopped before the pages are replaced and restarted afterwards with a
            // 5000 ms period, so a repeated reply does not leave the banner turning over the old
            // pages.
            banner.stopTurning();
            // The creator makes one LocalImageHolderView per page, and each page displays one URL
            // string from bannerDatas.
            banner.setPages(
                    new CBViewHolderCreator<LocalImageHolderView>() {
                        @Override
                        public LocalImageHolderView createHolder() {
                            return new LocalImageHolderView();
                        }
                    }, bannerDatas);
            //开始自动翻页
            banner.startTurning(5000);
        }
        // The server message is shown and logged whether or not the reply succeeded.
        showToast(bannerInfo.getMsg());
        ALog.e(TAG + "  log error  " + bannerInfo.getMsg());
    }

    @Override
    public void resultArticles(ArticlesInfo articlesInfo) {
        if (articlesInfo.isSuccess()) {
            // Titles are joined with three tabs each, trailing one included: "A","B" gives
            // "A\t\t\tB\t\t\t". A later request replaces the titles shown.
            articlesTitles = "";
            for (int i = 0; i < articlesInfo.getList().size(); i++) {
                articlesTitles += articlesInfo.getList().get(i).getTitle() + "\t\t\t";
            }
            tv_articles_title.setText(articlesTitles);
        }
        showToast(articlesInfo.getMsg());
        ALog.e(TAG + "  log error  " + articlesInfo.getMsg());
    }
    
    @Override
    public void onBillCount(ClientBillCountResponse info) {
        // A failed reply only shows its message and leaves both badges as they were.
        if (info.isSuccess()) {
            // For example, an order count of 3 shows the bill badge with 3, and a count of 0 hides
            // it; the send count drives the item badge the same way.
            if (info.getOrderCount() > 0) {
                billTag.setVisibility(View.VISIBLE);
                billTag.setBadgeCount(info.getOrderCount());
            } else {
                billTag.setVisibility(View.GONE);
            }
            if (info.getSendCount() > 0) {
                itemTag.setVisibility(View.VISIBLE);
                itemTag.setBadgeCount(info.getSendCount());
            } else {
                itemTag.setVisibility(View.GONE);
            }
        } else {
            showToast(info.getMsg());
        }
    }

    @Override
    public void onRegionCountlist(BaseResultsInfo baseResultsInfo) {
        // On failure nothing is shown and the notice badge keeps its last state.
        if (baseResultsInfo.isSuccess()) {
            if (baseResultsInfo.getMsgCount() > 0) {
                msgNotionTag.setVisibility(View.VISIBLE);
                msgNotionTag.setBadgeCount(baseResultsInfo.getMsgCount());
            } else {
                msgNotionTag.setVisibility(View.GONE);
            }
        }
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // Both count requests run on every resume, so the badges refresh when the user comes back
        // from another screen.
        mainPresenter.getCount(token);
        mainPresenter.RegionCountlist(token);
    }
    
    /**
     * Banner page holder: createView builds the ImageView, and UpdateUI then loads a URL into it,
     * so UpdateUI relies on createView having run first for the same holder.
     */
    public class LocalImageHolderView implements Holder<String> {
        private ImageView imageView;

        @Override
        public View createView(Context context) {
            imageView = new ImageView(context);
            // FIT_XY stretches each image to fill the page, ignoring its aspect ratio.
            imageView.setScaleType(ScaleType.FIT_XY);
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, final int position, String data) {
            // Glide loads the image from the URL string in data asynchronously and places it into
            // this holder's view; position is not used.
            Glide.with(context).load(data).into(imageView);
        }
    }
}
