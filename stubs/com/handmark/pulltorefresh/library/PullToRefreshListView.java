/*
 * Small working replacement for the pull-to-refresh library's list view, in the form the app
 * calls it: a ListView that refreshes when pulled down, with a "load more" footer (tapped, or
 * reached by scrolling when auto loading is on) and the app's AbstractRefreshAdapter, whose pages
 * it adds at the head (ending the refresh) or the foot (ending the footer load). Views are built
 * in code. Written from the app's callers, with only the members they use.
 */
package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bradavia.android.adapter.AbstractRefreshAdapter;

import java.util.List;

public class PullToRefreshListView extends PullToRefreshAdapterViewBase<ListView> {

	/**
	 * The app's screens implement this in one of three forms, so every method does nothing
	 * unless implemented: onRefresh and onRefreshFooter; onPullDownToRefresh and onPullUpToRefresh
	 * (with onPullToShowPullUpText); or onRefresh(refreshView) for both ends, told apart by
	 * refreshView.isHeaderShown().
	 */
	public interface OnRefreshListener {
		/** Rows on one page that the lists load. */
		int mItemSize = 20;

		/** The list was pulled down, or setRefreshing was called. */
		default void onRefresh() {
		}

		/** The footer was tapped or scrolled into view: load the next page. */
		default void onRefreshFooter() {
		}

		default void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		}

		default void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		}

		/** The footer came into view; called before it loads the next page. */
		default void onPullToShowPullUpText(PullToRefreshBase<ListView> refreshView) {
		}

		default void onRefresh(PullToRefreshBase<ListView> refreshView) {
		}
	}

	private LinearLayout footerView;
	private ProgressBar footerSpinner;
	private TextView footerText;
	private OnRefreshListener refreshListener;
	private AbstractRefreshAdapter refreshAdapter;
	private boolean autoRefreshFooter;

	public PullToRefreshListView(Context context) {
		super(context);
		addFooter(context);
	}

	public PullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		addFooter(context);
	}

	@Override
	public final Orientation getPullToRefreshScrollDirection() {
		return Orientation.VERTICAL;
	}

	@Override
	protected ListView createRefreshableView(Context context, AttributeSet attrs) {
		// The layout's attributes stay with this view, so the inner list gets none of them.
		ListView listView = new ListView(context);
		listView.setId(android.R.id.list);
		// The list's first row is the refresh header (kept empty here), as in the app's own
		// SwipePullToRefreshListView: the app's item click listeners count it in the position.
		listView.addHeaderView(new FrameLayout(context), null, false);
		return listView;
	}

	private void addFooter(Context context) {
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
		footerView = new LinearLayout(context);
		footerView.setGravity(Gravity.CENTER);
		footerView.setPadding(padding, padding, padding, padding);
		footerSpinner = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
		footerText = new TextView(context);
		footerText.setPadding(padding, 0, 0, 0);
		footerView.addView(footerSpinner);
		footerView.addView(footerText);
		footerView.setOnClickListener(v -> refreshFooter());
		// The footer sits in a container so that hiding it leaves no empty row behind.
		FrameLayout container = new FrameLayout(context);
		container.addView(footerView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		mRefreshableView.addFooterView(container, null, false);
		setFooterLoading(false);
		setOnLastItemVisibleListener(this::onFooterShown);
	}

	private void setFooterLoading(boolean loading) {
		footerSpinner.setVisibility(loading ? View.VISIBLE : View.GONE);
		footerText.setText(loading ? "正在加载..." : "点击加载更多");
	}

	private void onFooterShown() {
		// An empty list has no page to follow yet: its first page is on its way.
		if (mRefreshableView.getCount() == mRefreshableView.getHeaderViewsCount() + mRefreshableView.getFooterViewsCount()) {
			return;
		}
		if (refreshListener != null) {
			refreshListener.onPullToShowPullUpText(this);
		}
		refreshFooter();
	}

	/** Loads the next page from the footer, only while auto loading is on. */
	private void refreshFooter() {
		if (autoRefreshFooter) {
			loadFooter();
		}
	}

	private void loadFooter() {
		if (refreshListener != null) {
			setFooterLoading(true);
			refreshListener.onRefreshFooter();
			refreshListener.onPullUpToRefresh(this);
			refreshListener.onRefresh(this);
		}
	}

	private void callRefresh() {
		refreshListener.onRefresh();
		refreshListener.onPullDownToRefresh(this);
		refreshListener.onRefresh(this);
	}

	public void setOnRefreshListener(OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
		setOnRefreshListener(new OnRefreshListener2<ListView>() {
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
				callRefresh();
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
				loadFooter();
			}
		});
	}

	@Override
	public void onInvokeRefreshing() {
		super.onInvokeRefreshing();
		if (refreshListener != null) {
			callRefresh();
		}
	}

	/** Turns loading the next page on reaching the end of the list (and on a footer tap) on or off. */
	public void enableAutoRefreshFooter(boolean isAuto) {
		autoRefreshFooter = isAuto;
	}

	public void onRefreshFooterComplete() {
		setFooterLoading(false);
	}

	/** Ends the pull refresh and the footer load; without more pages the footer says so. */
	public void onRefreshFinished(boolean hasMore) {
		onRefreshComplete();
		setFooterLoading(false);
		if (!hasMore) {
			footerText.setText("没有更多了");
		}
	}

	public TextView getFooterTextView() {
		return footerText;
	}

	public void hideFooterRefresh(boolean hide) {
		footerView.setVisibility(hide ? GONE : VISIBLE);
	}

	public void showFooterMore(boolean show) {
		hideFooterRefresh(!show);
	}

	public void setFooterRefreshBackgroundColor(int color) {
		footerView.setBackgroundColor(color);
	}

	public void addHeaderView(View view) {
		mRefreshableView.addHeaderView(view);
	}

	public AbstractRefreshAdapter<?> getRefreshAdapter() {
		return refreshAdapter;
	}

	public void setRefreshAdapter(AbstractRefreshAdapter<?> refreshAdapter) {
		this.refreshAdapter = refreshAdapter;
		setAdapter(refreshAdapter);
		mRefreshableView.setSelection(0);
	}

	/** Adds a page before the rows held, then ends the pull refresh. */
	@SuppressWarnings("unchecked")
	public boolean addItemsToHead(List<?> datas) {
		if (refreshAdapter == null) {
			return false;
		}
		boolean result = refreshAdapter.addToHead(datas);
		runOnUiThread(() -> {
			refreshAdapter.notifyDataSetChanged();
			onRefreshComplete();
		});
		return result;
	}

	/** Adds a page after the rows held, then ends the footer load. */
	@SuppressWarnings("unchecked")
	public boolean addItemsToFoot(List<?> datas) {
		if (refreshAdapter == null) {
			return false;
		}
		boolean result = refreshAdapter.addToFoot(datas);
		runOnUiThread(() -> {
			refreshAdapter.notifyDataSetChanged();
			onRefreshFooterComplete();
			if (getCurrentMode() != Mode.PULL_FROM_START) {
				onRefreshComplete();
			}
		});
		return result;
	}

	private static void runOnUiThread(Runnable runnable) {
		if (Looper.myLooper() == Looper.getMainLooper()) {
			runnable.run();
		} else {
			new Handler(Looper.getMainLooper()).post(runnable);
		}
	}
}
