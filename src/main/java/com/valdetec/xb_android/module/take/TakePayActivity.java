/*
 * Screen that collects the shipping fee for one order, passed in the launching Intent, across
 * three pager tabs: online code payment, cash, and cash on delivery. The tab views report user
 * actions back here, and this class turns them into TakePayPresenter requests that carry the
 * inherited token and the order number. The presenter answers through the TakePayView callbacks.
 * Choosing a pay service fetches a code to display, the online confirm button asks whether payment
 * arrived, and the cash buttons mark the order paid. A confirmed payment ends in goPrint, which
 * opens the print screen and closes this one.
 */
package com.valdetec.xb_android.module.take;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.valdetec.xb_android.R;
import com.valdetec.xb_android.adapter.TakePayPagerAdapter;
import com.valdetec.xb_android.base.AppBaseActivity;
import com.valdetec.xb_android.entity.TakeCodeInfo;
import com.valdetec.xb_android.entity.TakeInfo;
import com.valdetec.xb_android.entity.TakePayInfo;
import com.valdetec.xb_android.module.login.LoginActivity;

import java.util.ArrayList;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import xyz.cyvedor.dialog.deletedialoglib.InfoDialog;

public class TakePayActivity extends AppBaseActivity implements TakePayContract.TakePayView, CodeTypeLisenter {
	/**
	 * Bundle key that strat uses to store the order and initData uses to read it back.
	 */
	private static final String INTENT_KEY = "data";
	@Bind(R.id.pager_takepay_viewpager)
	ViewPager viewPager;
	@Bind(R.id.indi_takepay_magicIndicator)
	MagicIndicator magicIndicator;
	private TakePayView.TakePayOnlineView onlineView;
	private TakePayPresenter presenter;
	private TakePayView.TakePayCashView cashView;
	private TakePayView.TakePayCashView deliveryView;
	/**
	 * Set once in onCreate; every request and goPrint read the order number or the whole item from
	 * it.
	 */
	private TakeInfo.TakeItem data;
	/**
	 * Type strings sent to the server by onType and matched against the reply type in onCode.
	 */
	private final String ALIPAY = "alipay";
	private final String WechatPay = "wxapipay";
	TakePayPagerAdapter adapter = new TakePayPagerAdapter();
	/**
	 * Tags stored on the dialog's single button by onPayType and read back in dialogClick to
	 * choose between dismissing only and dismissing then printing.
	 */
	private final int NOPAY = 1;
	private final int PAY = 2;
	private InfoDialog dialog;

	/**
	 * The order travels as a Serializable extra under INTENT_KEY, which initData reads back on
	 * creation.
	 */
	public static void strat(Context context, TakeInfo.TakeItem data) {
		Intent intent = new Intent(context, TakePayActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable(INTENT_KEY, data);
		intent.putExtras(bundle);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_take_pay);
		setTitle("支付运费");
		initData();
		// Without an order there is nothing to pay, so the screen closes before any views, dialog
		// or presenter are built; the other methods rely on all of these being set.
		if (data == null) {
			showToast("无法获取数据");
			finish();
		} else {
			initUI();
			initDialog();
			presenter = new TakePayPresenter(this);
		}
	}

	private void initDialog() {
		dialog = new InfoDialog(this);
		// One button whose text, tag and color are filled in later; index 0 in the following calls
		// refers to it.
		dialog.addButton("", null);
		dialog.setButtonBackgroundColor(0, ContextCompat.getColor(this, R.color.app_theme));
		dialog.setButtonOnClickListener(0, dialogClick);
	}

	private void initData() {
		data = (TakeInfo.TakeItem) getIntent().getExtras().get(INTENT_KEY);
	}

	private void initUI() {
		ArrayList<View> views = new ArrayList<>();
		ArrayList<String> titles = new ArrayList<>();
		onlineView = new TakePayView.TakePayOnlineView(this);
		// Both cash tabs use the same class and fee text and differ only in the mode constant,
		// which picks the message and icon.
		cashView = new TakePayView.TakePayCashView(this, TakePayView.TakePayCashView.CASH, data.getExpress_fee());
		deliveryView = new TakePayView.TakePayCashView(this, TakePayView.TakePayCashView.DELIVERY, data.getExpress_fee());
		onlineView.setCompleteClickListener(onlinePay);
		// The online tab calls onType whenever its pay-service radio changes, and that requests a
		// new code.
		onlineView.setCodeTypeLisenter(this);
		cashView.setCompleteClickListener(cashPay);
		// Cash and delivery both confirm through setPayed, so either tab marks the order paid
		// directly.
		deliveryView.setCompleteClickListener(cashPay);
		views.add(onlineView.getRoot());
		titles.add("在线支付");
		views.add(cashView.getRoot());
		titles.add("现金支付");
		views.add(deliveryView.getRoot());
		titles.add("货到付款");
		// Titles are added in the same order as views, so page i gets title i in the indicator.
		adapter.setViews(views, titles);
		viewPager.setAdapter(adapter);
		initMagicUI();
	}

	private void initMagicUI() {
		CommonNavigatorAdapter commonNavigatorAdapter = new CommonNavigatorAdapter() {
			@Override
			public int getCount() {
				// The tab count follows the pager adapter, three here, and is zero while no
				// adapter is set.
				return viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
			}

			@Override
			public IPagerTitleView getTitleView(Context context, final int index) {
				ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
				colorTransitionPagerTitleView.setText(viewPager.getAdapter().getPageTitle(index).toString());
				colorTransitionPagerTitleView.setTextSize(18);
				colorTransitionPagerTitleView.setNormalColor(Color.BLACK);
				colorTransitionPagerTitleView.setSelectedColor(ContextCompat.getColor(TakePayActivity.this, R.color.app_theme));
				colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Tapping a title moves the pager to that page; index is final so the
						// listener can capture it.
						viewPager.setCurrentItem(index);
					}
				});
				return colorTransitionPagerTitleView;
			}

			@Override
			public IPagerIndicator getIndicator(Context context) {
				LinePagerIndicator indicator = new LinePagerIndicator(context);
				indicator.setColors(ContextCompat.getColor(TakePayActivity.this, R.color.app_theme));
				return indicator;
			}
		};
		CommonNavigator commonNavigator = new CommonNavigator(this);
		// Adjust mode spreads the titles evenly across the indicator width.
		commonNavigator.setEnablePivotScroll(false);
		commonNavigator.setAdjustMode(true);
		commonNavigator.setAdapter(commonNavigatorAdapter);
		magicIndicator.setNavigator(commonNavigator);
		// Each pager event is forwarded to the indicator so that its highlight line follows
		// swipes.
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
			}

			@Override
			public void onPageSelected(int position) {
				magicIndicator.onPageSelected(position);
			}

			@Override
			public void onPageScrollStateChanged(int state) {
				magicIndicator.onPageScrollStateChanged(state);
			}
		});
	}

	/**
	 * Finishing after starting the print screen means pressing back from printing does not return
	 * here.
	 */
	private void goPrint() {
		TakePrintActivity.strat(TakePayActivity.this, data);
		finish();
	}

	private View.OnClickListener dialogClick = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			dialogClick(view);
		}
	};
	private View.OnClickListener onlinePay = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Asks the server whether the customer has paid online; the answer arrives in
			// onPayType.
			presenter.checkPay(token, data.getOrder_no());
		}
	};
	private View.OnClickListener cashPay = new View.OnClickListener() {
		@Override
		public void onClick(View view) {
			// Marks the order paid without a check; success in onPayed leads straight to printing.
			presenter.setPayed(token, data.getOrder_no());
		}
	};

	private void dialogClick(View view) {
		// The dialog is shown only from onPayType, which sets the tag first, so the tag holds PAY
		// or NOPAY here.
		int payType = (int) view.getTag();
		if (payType == NOPAY) {
			dialog.dismiss();
		} else if (payType == PAY) {
			dialog.dismiss();
			goPrint();
		}
	}

	@Override
	public void onCode(TakeCodeInfo code) {
		// With status 1 and type alipay or wxapipay, data_info is drawn as the code. An unknown
		// type shows the error image, and any other status shows the error image and toasts the
		// server message. For example, status 1 with wxapipay draws data_info, while status 0
		// gives the error image plus msg.
		if (code.getStatus() == 1) {
			switch (code.getType()) {
				case ALIPAY: {
					onlineView.setCode(code.getData_info());
					break;
				}
				case WechatPay: {
					onlineView.setCode(code.getData_info());
					break;
				}
				default: {
					onlineView.setCode(null);
					break;
				}
			}
		} else {
			onlineView.setCode(null);
			showToast(code.getMsg());
		}
	}

	@Override
	public void onPayType(TakePayInfo payInfo) {
		// Success turns the button into a print action tagged PAY; otherwise it becomes a wait
		// action tagged NOPAY that only closes the dialog.
		if (payInfo.isSuccess()) {
			dialog.setInfo("用户已完成支付");
			dialog.setButtonTag(0, PAY);
			dialog.setButtonText(0, "打印面单");
			dialog.show();
		} else {
			dialog.setInfo("用户还未支付");
			dialog.setButtonTag(0, NOPAY);
			dialog.setButtonText(0, "等待支付");
			dialog.show();
		}
	}

	@Override
	public void onError(int type, String msg) {
		showToast(msg);
		// 401 means the login expired, so the login screen opens. Type 1 is GET_CODE_ERROR, and
		// there the waiting image in the code area is replaced by the error image. Types 2 and 3
		// only toast.
		if (type == 401) {
			startActivity(new Intent(baseContext, LoginActivity.class));
		} else if (type == 1) {
			onlineView.setCode(null);
		}
	}

	@Override
	public void onPayed(TakePayInfo payInfo) {
		if (payInfo.isSuccess()) {
			goPrint();
		} else {
			showToast(payInfo.getMsg());
		}
	}

	@Override
	public void onType(int type) {
		// 1 and 2 come from the online tab's radio, with Alipay checked or unchecked; any other
		// value requests nothing.
		switch (type) {
			case 1: {
				presenter.getCode(token, data.getOrder_no(), ALIPAY);
				break;
			}
			case 2: {
				presenter.getCode(token, data.getOrder_no(), WechatPay);
				break;
			}
		}
	}
}
