/*
 * Builds the pages of the pay pager outside any activity layout. One is an online page that shows
 * a payment code for the chosen pay service, and the other is a cash page reused for cash and for
 * cash on delivery. Each class inflates its own layout with no parent, exposes the root for the
 * pager, and lets the activity attach the confirm-button listener. The online page reports radio
 * changes through CodeTypeLisenter and later receives the code text through setCode, which draws
 * it as an image.
 */
package com.valdetec.xb_android.module.take;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.valdetec.xb_android.R;

import xyz.cyvedor.scanlib.CodeUtils;

public class TakePayView {
	public static class TakePayOnlineView {
		private Context context;
		private ImageView code;
		private RadioButton alipay;
		private TextView pay;
		private View root;
		private CodeTypeLisenter codeTypeLisenter;

		public TakePayOnlineView(Context context) {
			this.context = context;
			root = LayoutInflater.from(context).inflate(R.layout.activity_take_pay_online, null);
			code = (ImageView) root.findViewById(R.id.image_takepay_code);
			pay = (TextView) root.findViewById(R.id.text_takepay_pay);
			alipay = (RadioButton) root.findViewById(R.id.radio_takepay_alipay);
			alipay.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				@Override
				public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
					// Until a listener is set, radio changes do nothing here. After that, each
					// change requests a code and shows the waiting animation until setCode
					// replaces it.
					if(codeTypeLisenter != null){
						// 1 = Alipay, 2 = WeChat Pay
						if (b) {
							codeTypeLisenter.onType(1);
							Glide.with(context).load(R.drawable.gif_wait).into(code);
						} else {
							codeTypeLisenter.onType(2);
							Glide.with(context).load(R.drawable.gif_wait).into(code);
						}
					}
				}
			});
			// Checking Alipay is posted instead of done now, so it runs after the constructor
			// returns and the activity has set the listener; that check then triggers the first
			// code request.
			code.post(new Runnable() {
				@Override
				public void run() {
					alipay.setChecked(true);
				}
			});
		}

		public View getRoot() {
			return root;
		}

		/**
		 * Null or empty text shows the error image. Any other text is drawn square at the
		 * ImageView's current width, with the banners bitmap passed to CodeUtils.
		 */
		public void setCode(final String code) {
			this.code.post(new Runnable() {
				@Override
				public void run() {
					if (code == null || code.equals("")) {
						Glide.with(context).load(R.drawable.ic_loadimage_error).into(TakePayOnlineView.this.code);
					} else {
						Bitmap bm = CodeUtils.createImage(code,getCodeWidth(),getCodeWidth(),BitmapFactory.decodeResource(context.getResources(), R.drawable.banners));
						// The waiting image may still be loading: stop it so it cannot cover the code.
						Glide.clear(TakePayOnlineView.this.code);
						TakePayOnlineView.this.code.setImageBitmap(bm);
					}
				}
			});

		}

		public void setCodeTypeLisenter(CodeTypeLisenter codeTypeLisenter) {
			this.codeTypeLisenter = codeTypeLisenter;
		}

		public void setCompleteClickListener(View.OnClickListener listener) {
			this.pay.setOnClickListener(listener);
		}

		private int getCodeWidth() {
			return code.getWidth();
		}
	}

	public static class TakePayCashView {
		/**
		 * Modes for the cash page; any other value shows an error text and no icon.
		 */
		public static final int CASH = 1, DELIVERY = 2;
		private TextView info;
		private TextView pay;
		private ImageView image;
		private View root;
		private final String STRING_CASH = "请确认用户已支付现金";
		private final String STRING_DELIVERY = "请确认用户支付为货到付款";

		public TakePayCashView(Context context, int type, String price) {
			root = LayoutInflater.from(context).inflate(R.layout.activity_take_pay_cash, null);
			pay = (TextView) root.findViewById(R.id.text_takepay_pay);
			info = (TextView) root.findViewById(R.id.text_takepay_info);
			image = (ImageView) root.findViewById(R.id.image_takepay_image);
			switch (type) {
				case CASH: {
					// The fee is appended as given, so a price of "12" yields the confirmation
					// text followed by 12 and the yuan sign.
					info.setText("请确认用户已支付现金" + price + "元");
					image.setImageResource(R.mipmap.icon_cash);
					break;
				}
				case DELIVERY: {
					info.setText("请确认用户支付为货到付款" + price + "元");
					image.setImageResource(R.mipmap.icon_delivery);
					break;
				}
				default: {
					info.setText("程序错误");
					break;
				}
			}
		}

		public View getRoot() {
			return root;
		}

		public void setCompleteClickListener(View.OnClickListener listener) {
			this.pay.setOnClickListener(listener);
		}
	}
}
