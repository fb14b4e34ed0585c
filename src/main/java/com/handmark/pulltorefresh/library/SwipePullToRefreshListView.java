/*
 * Wraps a SwipeListView in the pull-to-refresh base and adds a load-more footer and adapter
 * helpers. When list extras are on, handleStyledAttributes builds a header loading layout inside
 * the list and a footer container holding an inflated footer with loading and idle panes.
 * onRefreshing and onReset swap between the wrapper's own loading layout and the copy inside the
 * list. Footer loads go through refreshFooter to the user's OnRefreshListener. New data goes into
 * the AbstractRefreshAdapter, and UI work is posted to the Activity's UI thread. The inner list
 * reads footerContainer and the touch-down coordinates from this class.
 */
package com.handmark.pulltorefresh.library;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;

import com.fortysevendeg.swipelistview.SwipeListView;
import com.bradavia.android.adapter.AbstractRefreshAdapter;
import com.handmark.pulltorefresh.library.internal.EmptyViewMethodAccessor;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.NetworkHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

import java.util.List;

import unnamed.AddToFootRunnable;
import unnamed.AddToHeadRunnable;
import unnamed.FooterClickListener;
import unnamed.LastItemVisibleListener;
import unnamed.RefreshListenerForwarder;
import unnamed.SdkInternalListView;

public class SwipePullToRefreshListView extends PullToRefreshAdapterViewBase<SwipeListView> {

	private LoadingLayout headerLoadingLayout, footerLoadingLayout;

	FrameLayout footerContainer;

	private boolean customLoadingEnabled;

	private RelativeLayout footerView;

	private RelativeLayout footerLoadingContent;

	private RelativeLayout footerIdleContent;

	private OnRefreshListener refreshListener;

	/**
	 * Press position recorded by InternalListView on ACTION_DOWN and reset to 0 on up or cancel,
	 * used to judge drag direction.
	 */
	float touchDownX;
	float touchDownY;

	private AbstractRefreshAdapter refreshAdapter;

	private boolean autoRefreshFooter = false;

	/**
	 * Static entry to the private refreshFooter; it does nothing unless a listener is set and auto
	 * footer refresh is on.
	 */
	public static void invokeFooterRefresh(SwipePullToRefreshListView listView) {
		listView.refreshFooter();
	}

	/**
	 * Returns the caller's listener, not the forwarder that setOnRefreshListener registers with
	 * the base class.
	 */
	public static OnRefreshListener refreshListenerOf(SwipePullToRefreshListView listView) {
		return listView.refreshListener;
	}

	public SwipePullToRefreshListView(Context context, Mode mode, AnimationStyle style) {
		super(context, mode, style);
	}

	public SwipePullToRefreshListView(Context context, Mode mode) {
		super(context, mode);
	}

	public SwipePullToRefreshListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SwipePullToRefreshListView(Context context) {
		super(context);
	}

	@Override
	public final Orientation getPullToRefreshScrollDirection() {
		return Orientation.VERTICAL;
	}

	@Override
	protected void onRefreshing(boolean doScroll) {
		ListAdapter adapter = mRefreshableView.getAdapter();

		// With extras off, the view hidden while refreshing, or no rows to select, the base class
		// handles refreshing unchanged.
		if (!customLoadingEnabled || !getShowViewWhileRefreshing() || null == adapter || adapter.isEmpty()) {
			super.onRefreshing(doScroll);
			return;
		}

		// The base class enters the refreshing state without its own scroll; scrolling is done
		// below.
		super.onRefreshing(false);

		final LoadingLayout origLoadingView, listViewLoadingView, oppositeListViewLoadingView;
		final int selection, scrollToY;

		switch (getCurrentMode()) {
			case MANUAL_REFRESH_ONLY:
			case PULL_FROM_END:
				origLoadingView = getFooterLayout();
				listViewLoadingView = footerLoadingLayout;
				oppositeListViewLoadingView = headerLoadingLayout;
				// getCount includes header and footer views, so 10 rows plus one header and one
				// footer give 12 and select index 11.
				selection = mRefreshableView.getCount() - 1;
				// Pulling from the end gives a positive scrollY; for example 150 minus a footer
				// size of 100 scrolls to 50.
				scrollToY = getScrollY() - getFooterSize();
				break;
			case PULL_FROM_START:
			default:
				origLoadingView = getHeaderLayout();
				listViewLoadingView = headerLoadingLayout;
				oppositeListViewLoadingView = footerLoadingLayout;
				selection = 0;
				// Pulling from the start gives a negative scrollY; for example -150 plus a header
				// size of 100 scrolls to -50.
				scrollToY = getScrollY() + getHeaderSize();
				break;
		}

		// Hide our original Loading View
		origLoadingView.reset();
		origLoadingView.hideAllViews();

		// Make sure the opposite end is hidden too
		oppositeListViewLoadingView.setVisibility(View.GONE);

		// Show the ListView Loading View and set it to refresh
		listViewLoadingView.setVisibility(View.VISIBLE);
		listViewLoadingView.refreshing();

		// The order matters: offset the wrapper first, then jump the list to the edge row, then
		// animate the offset back to 0.
		if (doScroll) {
			// We need to disable the automatic visibility changes for now
			disableLoadingLayoutVisibilityChanges();

			// We scroll slightly so that the ListView's header/footer is at the
			// same Y position as our normal header/footer
			setHeaderScroll(scrollToY);

			// Make sure the ListView is scrolled to show the loading
			// header/footer
			mRefreshableView.setSelection(selection);

			// Smooth scroll as normal
			smoothScrollTo(0);
		}
	}

	@Override
	protected void onReset() {
		if (!customLoadingEnabled) {
			super.onReset();
			return;
		}

		final LoadingLayout originalLoadingLayout, listViewLoadingLayout;
		final int scrollToHeight, selection;
		final boolean scrollLvToEdge;

		switch (getCurrentMode()) {
			case MANUAL_REFRESH_ONLY:
			case PULL_FROM_END:
				originalLoadingLayout = getFooterLayout();
				listViewLoadingLayout = footerLoadingLayout;
				scrollToHeight = getFooterSize();
				selection = mRefreshableView.getCount() - 1;
				// True when the last visible row is within one of the last index. With a count of
				// 12, a last visible row of 10 gives 1 and passes, while 9 gives 2 and fails.
				scrollLvToEdge = Math.abs(mRefreshableView.getLastVisiblePosition() - selection) <= 1;
				break;
			case PULL_FROM_START:
			default:
				originalLoadingLayout = getHeaderLayout();
				listViewLoadingLayout = headerLoadingLayout;
				// Negative because the header sits above the content, the mirror of the positive
				// footer size.
				scrollToHeight = -getHeaderSize();
				selection = 0;
				scrollLvToEdge = Math.abs(mRefreshableView.getFirstVisiblePosition() - selection) <= 1;
				break;
		}

		// If the ListView header loading layout is showing, then we need to
		// flip so that the original one is showing instead
		if (listViewLoadingLayout.getVisibility() == View.VISIBLE) {

			// Set our Original View to Visible
			originalLoadingLayout.showInvisibleViews();

			// Hide the ListView Header/Footer
			listViewLoadingLayout.setVisibility(View.GONE);

			/**
			 * Scroll so the View is at the same Y as the ListView header/footer, but only scroll if: we've pulled to
			 * refresh and it's positioned correctly
			 */
			if (scrollLvToEdge && getState() != State.MANUAL_REFRESHING) {
				mRefreshableView.setSelection(selection);
				setHeaderScroll(scrollToHeight);
			}
		}

		// Finally, call up to super
		super.onReset();
	}

	@Override
	protected LoadingLayoutProxy createLoadingLayoutProxy(final boolean includeStart, final boolean includeEnd) {
		// Adds the list's own loading layouts so that calls made through the proxy also reach
		// them, but only for ends the mode shows.
		LoadingLayoutProxy proxy = super.createLoadingLayoutProxy(includeStart, includeEnd);

		if (customLoadingEnabled) {
			final Mode mode = getMode();

			if (includeStart && mode.showHeaderLoadingLayout()) proxy.addLayout(headerLoadingLayout);
			if (includeEnd && mode.showFooterLoadingLayout()) proxy.addLayout(footerLoadingLayout);
		}

		return proxy;
	}

	protected SwipeListView createListView(Context context, AttributeSet attrs) {
		final SwipeListView lv;
		// Picks the list class by platform level; both get this view so they can share its touch
		// and footer state.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			lv = new SdkInternalListView(this, context, attrs);
		} else {
			lv = new InternalListView(this, context, attrs);
		}
		return lv;
	}

	@Override
	protected SwipeListView createRefreshableView(Context context, AttributeSet attrs) {
		SwipeListView lv = createListView(context, attrs);

		// Set it to this so it can be used in ListActivity/ListFragment
		lv.setId(android.R.id.list);
		return lv;
	}

	@Override
	protected void handleStyledAttributes(TypedArray a) {
		super.handleStyledAttributes(a);

		// Defaults to true when the attribute is absent.
		customLoadingEnabled = a.getBoolean(R.styleable.PullToRefresh_ptrListViewExtrasEnabled, true);

		if (customLoadingEnabled) {
			final FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT,
					Gravity.CENTER_HORIZONTAL);

			FrameLayout headerContainer = new FrameLayout(getContext());
			headerLoadingLayout = createLoadingLayout(getContext(), Mode.PULL_FROM_START, a);
			headerLoadingLayout.setVisibility(View.GONE);
			headerContainer.addView(headerLoadingLayout, lp);
			// Added as not selectable, so it acts as a fixed first row.
			mRefreshableView.addHeaderView(headerContainer, null, false);

			// The container is only stored here; InternalListView.setAdapter attaches it as a
			// footer.
			footerContainer = new FrameLayout(getContext());
			footerLoadingLayout = createLoadingLayout(getContext(), Mode.PULL_FROM_END, a);
			footerLoadingLayout.setVisibility(View.GONE);
			footerContainer.addView(createFooterView(getContext()), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

			// If the value for Scrolling While Refreshing hasn't been
			// explicitly set via XML, enable Scrolling While Refreshing.
			if (!a.hasValue(R.styleable.PullToRefresh_ptrScrollingWhileRefreshingEnabled)) {
				setScrollingWhileRefreshingEnabled(true);
			}
		}
	}

	/**
	 * Caches the two panes that setFooterLoadingShown toggles; clicks on the footer go to a
	 * FooterClickListener.
	 */
	private View createFooterView(Context context) {
		footerView = (RelativeLayout) LayoutInflater.from(context).inflate(
				R.layout.layout_footer_of_pull_refresh_list, null);
		footerLoadingContent = (RelativeLayout) footerView.findViewById(R.id.rl_loading_content);
		footerIdleContent = (RelativeLayout) footerView.findViewById(R.id.rl_idle_content);
		footerView.setOnClickListener(new FooterClickListener(this));
		return footerView;
	}

	private void refreshFooter() {
		// Both a listener and auto refresh are required. Without a network a toast is shown, but
		// onRefreshFooter is still called.
		if (refreshListener != null && autoRefreshFooter) {
			setFooterLoadingShown(true);
			if (!NetworkHelper.isNetworkAvailable(getContext())) {
				ToastHelper.showToast(R.string.network_is_unavailable);
			}
			refreshListener.onRefreshFooter();
		}
	}

	/**
	 * Keeps exactly one pane visible. This needs createFooterView to have run, which only happens
	 * when extras are enabled.
	 */
	private void setFooterLoadingShown(boolean shown) {
		if (shown) {
			footerLoadingContent.setVisibility(View.VISIBLE);
			footerIdleContent.setVisibility(View.GONE);
		} else {
			footerLoadingContent.setVisibility(View.GONE);
			footerIdleContent.setVisibility(View.VISIBLE);
		}

	}

	public void addHeaderView(View view) {
		mRefreshableView.addHeaderView(view);
	}

	/**
	 * add OnRefreshListener
	 */
	public void setOnRefreshListener(final OnRefreshListener refreshListener) {
		this.refreshListener = refreshListener;
		// The user listener stays in the field read by refreshListenerOf and onInvokeRefreshing,
		// while the base class gets a forwarder built on this view.
		setOnRefreshListener(new RefreshListenerForwarder(this));
	}

	/**
	 * Whether auto refresh footer of list when scroll list to end
	 */
	public void enableAutoRefreshFooter(final boolean isAuto) {
		this.autoRefreshFooter = isAuto;
		// Turning this off leaves any installed last-item listener in place; refreshFooter still
		// checks the flag, so it does nothing once the flag is false.
		if (this.autoRefreshFooter) {
			setOnLastItemVisibleListener(new LastItemVisibleListener(this));
		}
	}

	public void onRefreshFooterComplete() {
		// Puts the footer back on its idle pane after a load-more finishes.
		setFooterLoadingShown(false);
	}

	public void hideFooterRefresh(boolean hide) {
		// Hides or shows the whole footer, both panes together.
		footerView.setVisibility(hide ? GONE : VISIBLE);
	}

	public AbstractRefreshAdapter<?> getRefreshAdapter() {
		return refreshAdapter;
	}

	public void setRefreshAdapter(AbstractRefreshAdapter<?> refreshAdapter) {
		this.refreshAdapter = refreshAdapter;
		setAdapter(this.refreshAdapter);
		// Jumps to the top after binding the new adapter.
		mRefreshableView.setSelection(0);
	}

	public boolean addItemsToHead(List<?> datas) {
		// Returns false without an adapter. Otherwise it returns the adapter's result, and the UI
		// update is posted only when the context passes the null check. The context must be an
		// Activity for the cast.
		if (refreshAdapter == null) return false;
		boolean result = refreshAdapter.addToHead(datas);
		if (Helper.isNotNull(getContext())) {
			((Activity) getContext()).runOnUiThread(new AddToHeadRunnable(this));
		}
		return result;
	}

	public boolean addItemsToFoot(List<?> datas) {
		// Same flow as addItemsToHead, but a missing adapter is also logged.
		if (refreshAdapter == null) {
			Log.e("PullToRefreshListView", "YOU MUST SET A RefreshAdapter (EXTENDS AbstractRefreshAdapter)");
			return false;
		}
		boolean result = this.refreshAdapter.addToFoot(datas);
		if (Helper.isNotNull(getContext())) {
			((Activity) getContext()).runOnUiThread(new AddToFootRunnable(this));
		}
		return result;
	}

	public void setFooterRefreshBackgroundColor(int color) {
		footerView.setBackgroundColor(color);
	}

	@Override
	@SuppressLint("NewApi")
	public void onInvokeRefreshing() {
		super.onInvokeRefreshing();
		// A listener must be set before any refresh starts, since it is called without a check.
		this.refreshListener.onRefresh();
	}

	public interface OnRefreshListener {
		/**
		 * on refresh
		 */
		void onRefresh();

		/**
		 * on load more(refresh when list scroll to end)
		 */
		void onRefreshFooter();

	}

	/**
	 * List used below Gingerbread. It shares touch and footer state with its parent and sends
	 * setEmptyView to the wrapper.
	 */
	public static class InternalListView extends SwipeListView implements EmptyViewMethodAccessor {

		final SwipePullToRefreshListView parentView;

		public InternalListView(SwipePullToRefreshListView parentView, Context context, AttributeSet attrs) {
			super(context, attrs);

			this.parentView = parentView;
		}

		private boolean footerAdded = false;

		@Override
		protected void dispatchDraw(Canvas canvas) {
			// An IndexOutOfBoundsException while drawing is printed and swallowed instead of being
			// passed on.
			try {
				super.dispatchDraw(canvas);
			} catch (IndexOutOfBoundsException e) {
				e.printStackTrace();
			}
		}

		@Override
		public boolean dispatchTouchEvent(MotionEvent ev) {
			switch (ev.getAction()) {
				case MotionEvent.ACTION_DOWN:
					// Away from the top row, the wrapper may not intercept, so the list scrolls
					// instead of starting a pull.
					getParent().requestDisallowInterceptTouchEvent(getFirstVisiblePosition() != 0);
					parentView.touchDownX = ev.getX();
					parentView.touchDownY = ev.getY();
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					parentView.touchDownX = 0;
					parentView.touchDownY = 0;
					getParent().requestDisallowInterceptTouchEvent(false);
					break;
				case MotionEvent.ACTION_MOVE:
					// A downward drag that is more vertical than horizontal, made while not at the
					// top, keeps the wrapper out. For example, a press at (100,200) moved to
					// (110,260) gives dy 60 against dx 10. Any other move lets the wrapper
					// intercept.
					if ((parentView.touchDownY - ev.getY()) < 0 && getFirstVisiblePosition() != 0
							&& Math.abs(ev.getY() - parentView.touchDownY) > Math.abs(ev.getX() - parentView.touchDownX)) {
						getParent().requestDisallowInterceptTouchEvent(true);
					} else {
						getParent().requestDisallowInterceptTouchEvent(false);
					}
					break;
			}

			// Stays false if dispatch threw, so the event is reported as not handled.
			boolean isHit = false;
			try {
				isHit = super.dispatchTouchEvent(ev);
			} catch (IndexOutOfBoundsException e) {
				e.printStackTrace();
			}

			return isHit;
		}

		@Override
		public void setAdapter(ListAdapter adapter) {
			// footerAdded stops repeated setAdapter calls from adding the footer twice. Adding it
			// before super.setAdapter matters because older ListView versions reject footers added
			// after an adapter.
			if (parentView.footerContainer != null && !footerAdded) {
				this.addFooterView(parentView.footerContainer, null, false);
				footerAdded = true;
			}
			super.setAdapter(adapter);
		}

		@Override
		public void setEmptyView(View emptyView) {
			parentView.setEmptyView(emptyView);
		}

		@Override
		public void setEmptyViewInternal(View emptyView) {
			super.setEmptyView(emptyView);
		}
	}
}
