/*
 * Small working replacement for the pull-to-refresh library: the header or footer shown while a
 * list is pulled, a spinner and a label, built in code. Written from its callers only.
 */
package com.handmark.pulltorefresh.library.internal;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

public class LoadingLayout extends FrameLayout {

	private final LinearLayout content;
	private final ProgressBar spinner;
	private final TextView label;
	private final boolean fromEnd;

	public LoadingLayout(Context context, Mode mode) {
		super(context);
		fromEnd = mode == Mode.PULL_FROM_END;
		content = new LinearLayout(context);
		content.setGravity(Gravity.CENTER);
		spinner = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		label = new TextView(context);
		label.setPadding(dp(8), 0, 0, 0);
		content.addView(spinner);
		content.addView(label);
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, getContentSize(), Gravity.CENTER));
		reset();
	}

	/** Height of the layout in pixels; the distance a pull must pass to refresh. */
	public final int getContentSize() {
		return dp(60);
	}

	public final void pullToRefresh() {
		label.setText(fromEnd ? "上拉加载更多" : "下拉刷新");
	}

	public final void releaseToRefresh() {
		label.setText(fromEnd ? "松开加载更多" : "松开刷新");
	}

	public final void refreshing() {
		spinner.setVisibility(View.VISIBLE);
		label.setText("正在加载...");
	}

	public final void reset() {
		spinner.setVisibility(View.GONE);
		pullToRefresh();
	}

	/** Keeps the layout's room but shows nothing in it. */
	public final void hideAllViews() {
		content.setVisibility(View.INVISIBLE);
	}

	public final void showInvisibleViews() {
		content.setVisibility(View.VISIBLE);
	}

	private int dp(int value) {
		return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
	}
}
