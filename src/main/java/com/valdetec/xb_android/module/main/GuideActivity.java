/*
 * Shows a three-page introduction on first run, and on later runs goes straight to StartActivity.
 * The "isfirst" preference, which defaults to true, picks the path in onCreate, and only the start
 * button sets it to false. On the first-run path, initData must run before showGuidePager because
 * the adapter reads mImageViewList and the spacing measurement reads the dots in llContainer.
 * While the pages scroll, a red dot slides over the row of dots.
 */
package com.valdetec.xb_android.module.main;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.valdetec.xb_android.R;
import com.valdetec.xb_android.base.AppBaseActivity;
import com.valdetec.xb_android.utils.PrefUtils;
import com.valdetec.xb_android.utils.UIUtils;
import com.valdetec.xb_android.xb_lib.utils.AppManager;

import java.util.ArrayList;

public class GuideActivity extends AppBaseActivity {


	@Bind(R.id.vp_guide)
	ViewPager vpGuide;
	@Bind(R.id.ll_container)
	LinearLayout llContainer;
	@Bind(R.id.iv_red_point)
	ImageView ivRedPoint;
	@Bind(R.id.bt_start)
	Button btStart;

	private ArrayList<ImageView> mImageViewList;
	private String TAG = getClass().getName();
	/**
	 * One page and one dot are made per entry, so the page count is three.
	 */
	private int[] mImageIds = new int[]{R.mipmap.guide_1, R.mipmap.guide_2, R.mipmap.guide_3};
	private boolean isFirst = true;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentLayout(R.layout.activity_guide);
		setNoStatus();

		isFirst = PrefUtils.getBoolean(baseContext, "isfirst", true);
		if (isFirst) {
			initData();
			showGuidePager();
		} else  {
			startActivity(new Intent(baseContext, StartActivity.class));
			AppManager.getAppManager().finishActivity();
		}



	}





	public void showGuidePager() {
		MyAdapter mAdapter = new MyAdapter();
		vpGuide.setAdapter(mAdapter);
		// 监听页面滑动事件
		vpGuide.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageSelected(int position) {
				// With three pages the last index is 2. Only that page shows the start button, and
				// leaving it hides the button again.
				if (position == mImageViewList.size() - 1) {
					// 最后一页
					btStart.setVisibility(View.VISIBLE);
				} else {
					btStart.setVisibility(View.INVISIBLE);
				}
			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				// 更新小红点位置
				int leftMargin = (int) (mPointDis * positionOffset) + mPointDis * position;
				leftMargin = leftMargin + ((mPointDis - ivRedPoint.getWidth()) / 2 * position);
				if (position == 0) {
					ivRedPoint.setTranslationX(leftMargin + 11);
				} else if (position == 1) {
					ivRedPoint.setTranslationX(leftMargin);
				} else if (position == 2) {
					ivRedPoint.setTranslationX(leftMargin - 6);
				}
			}

			@Override
			public void onPageScrollStateChanged(int position) {

			}
		});


		// 根据View的生命周期, 当布局执行结束后回调的方法
		ivRedPoint.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				// removeOnGlobalLayoutListener exists only from API 16; on earlier versions the
				// listener stays and mPointDis is recomputed on every layout pass.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
					ivRedPoint.getViewTreeObserver().removeOnGlobalLayoutListener(this);
				}

				// Dot spacing is dot 1's left edge minus dot 0's, which needs at least two dots in
				// llContainer.
				mPointDis = llContainer.getChildAt(1).getLeft() - llContainer.getChildAt(0).getLeft();

			}
		});
	}

	/**
	 * Pages are the prebuilt ImageViews. instantiateItem adds one and returns it as its own key,
	 * and destroyItem removes it, so the same views are reused.
	 */
	class MyAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return mImageViewList.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object o) {
			return view == o;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			//  container： ViewPager
			// position： 要创建页面的位置
			View child = mImageViewList.get(position);
			container.addView(child);
			return child;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}
	}

	/**
	 * 红点移动距离
	 */
	private int mPointDis;

	/**
	 * Each image id gets a full-page ImageView and a green dot in llContainer. Dot margins come
	 * from UIUtils.dip2px of 5 on both sides, except the third dot, whose right margin uses 8.
	 */
	private void initData() {
		// 加图片
		mImageViewList = new ArrayList<ImageView>();

		for (int i = 0; i < mImageIds.length; i++) {
			ImageView view = new ImageView(this);
			view.setBackgroundResource(mImageIds[i]); // 设置背景, 铺满屏幕
			mImageViewList.add(view);

			// 加指示点
			ImageView point = new ImageView(this);
			point.setImageResource(R.drawable.shape_point_green);

			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			if (i == 0) {
				params.leftMargin = UIUtils.dip2px(this, 5);
				params.rightMargin = UIUtils.dip2px(this, 5);
			} else if (i == 1) {
				params.leftMargin = UIUtils.dip2px(this, 5);
				params.rightMargin = UIUtils.dip2px(this, 5);
			} else if (i == 2) {
				params.leftMargin = UIUtils.dip2px(this, 5);
				params.rightMargin = UIUtils.dip2px(this, 8);
			}
			point.setLayoutParams(params);

			llContainer.addView(point);
		}
	}


	@OnClick(R.id.bt_start)
	public void onClick() {
		// 进入启动页
		PrefUtils.setBoolean(getApplicationContext(), "isfirst", false);
		startActivity(new Intent(getApplicationContext(), StartActivity.class));
		AppManager.getAppManager().finishActivity();
	}
}
