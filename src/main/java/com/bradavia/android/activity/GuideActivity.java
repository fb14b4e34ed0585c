package com.bradavia.android.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bradavia.android.R;
import com.renrelix.android.fw2.utils.Helper;

import java.util.ArrayList;

import unnamed.GuideButtonClickListener;
import unnamed.GuidePageChangeListener;
import unnamed.GuidePagerAdapter;

public class GuideActivity extends Activity {
	private ViewPager viewPager;// 滑动图片控件
	private LinearLayout dotContainer;// 滑动圆点容器
	/**
	 * The number of ids sets both the page count and the dot count. The last page gets the start
	 * button.
	 */
	private int[] guideImageIds = { R.drawable.guide_page1, R.drawable.guide_page2, R.drawable.guide_page3, R.drawable.guide_page4 }; // 界面包含的4面二级View
	private ArrayList<View> pageViews = new ArrayList<View>();// 存放4面二级View
	private View.OnClickListener startClickListener = new GuideButtonClickListener(this);// 开始按钮的监听器
	private ViewPager.OnPageChangeListener pageChangeListener = new GuidePageChangeListener(this);// 滑动页面定位到某一页时滑动点随之移动的监听

	/**
	 * These static accessors give the listener and adapter classes the private fields. They return
	 * the live array and list, not copies.
	 */
	public static int[] getGuideImageIds(GuideActivity guideActivity) {
		// guideactivity里面的一个静态方法返回一个int数组，因为它是静态的，所以可以直接在别的类里调用
		return guideActivity.guideImageIds;
	}

	public static ArrayList getPageViews(GuideActivity guideActivity) {
		// 这个方法返回界面包含的二级view
		return guideActivity.pageViews;

	}

	public static void selectDot(GuideActivity guideActivity, int i) {
		guideActivity.updateDots(i);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 引导界面初始化4面二级view
		// 全屏显示
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_guide);
		for (int i = 0; i < guideImageIds.length; ++i) {
			View guideView = View.inflate(getApplicationContext(), R.layout.layout_guide_image, null);
			ImageView guideImage = (ImageView) guideView.findViewById(R.id.guide_image);
			Button guide_start_button = (Button) guideView.findViewById(R.id.guide_start_button);
			guideImage.setImageResource(guideImageIds[i]);
			// Only the last page shows the start button. The other pages keep the layout's default
			// visibility.
			if (i == guideImageIds.length - 1) {
				guide_start_button.setVisibility(View.VISIBLE);
				guide_start_button.setOnClickListener(startClickListener);
			}
			pageViews.add(guideView);
		}

		// Runs after pageViews is filled, because the adapter and updateDots both read it.
		initUI();
	}

	public void initUI() {
		// 将存放的4面二级的view数组跟viewPager绑定
		viewPager = (ViewPager) findViewById(R.id.guide_viewpager);
		dotContainer = (LinearLayout) findViewById(R.id.guide_dots_container);
		viewPager.setAdapter(new GuidePagerAdapter(this));
		viewPager.setOnPageChangeListener(pageChangeListener);
		viewPager.setCurrentItem(0);
		updateDots(0);
	}

	private void updateDots(int currrentIndex) {
		// 先将原有的圆点删除
		dotContainer.removeAllViews();
		if (Helper.isNull(this)) {
			return;
		}
		for (int index = 0; index < this.pageViews.size(); index++) {
			ImageView imageView = new ImageView(this);
			// 当前页选中的点另作更改
			if (index == currrentIndex) {
				imageView.setImageResource(R.drawable.page_now);
			} else {
				// 剩下的点都是用这种效果
				imageView.setImageResource(R.drawable.page);
			}
			// Padding values are raw pixels, not dp.
			imageView.setPadding(5, 2, 5, 2);
			this.dotContainer.addView(imageView);
		}
	}
}
