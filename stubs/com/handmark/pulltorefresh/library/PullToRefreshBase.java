/*
 * Small working replacement for the pull-to-refresh library: a vertical layout that holds a
 * refreshable view between a header and a footer loading layout. Pulling the view past an end
 * by more than the layout's height and letting go starts a refresh and calls the listener;
 * setRefreshing starts one from code; onRefreshComplete ends it. The mode decides which ends can
 * be pulled. Written from the app's callers, with only the members they use.
 */
package com.handmark.pulltorefresh.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.bradavia.android.R;
import com.handmark.pulltorefresh.library.internal.LoadingLayout;

public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/** Which ends of the view can be pulled. */
	public enum Mode {
		DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH, MANUAL_REFRESH_ONLY;

		public boolean showHeaderLoadingLayout() {
			return this == PULL_FROM_START || this == BOTH;
		}

		public boolean showFooterLoadingLayout() {
			return this == PULL_FROM_END || this == BOTH || this == MANUAL_REFRESH_ONLY;
		}

		boolean permitsPull() {
			return this != DISABLED && this != MANUAL_REFRESH_ONLY;
		}
	}

	public enum State {
		RESET, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, MANUAL_REFRESHING
	}

	public enum Orientation {
		VERTICAL
	}

	/** Look of the loading layouts; this replacement has one. */
	public enum AnimationStyle {
		ROTATE
	}

	public interface OnRefreshListener2<V extends View> {
		/** The header was pulled and let go. */
		void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

		/** The footer was pulled and let go. */
		void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
	}

	public interface OnLastItemVisibleListener {
		void onLastItemVisible();
	}

	/** A pull moves the view by half the finger's distance. */
	private static final float FRICTION = 2.0f;

	protected T mRefreshableView;

	private LoadingLayout headerLayout;
	private LoadingLayout footerLayout;
	private Mode mode = Mode.PULL_FROM_START;
	private Mode currentMode = Mode.PULL_FROM_START;
	private State state = State.RESET;
	private boolean scrollingWhileRefreshing = true;
	private boolean layoutVisibilityChangesEnabled = true;
	private OnRefreshListener2<T> refreshListener;
	private int touchSlop;
	private float initialY;
	private float lastY;
	private boolean beingDragged;
	private ValueAnimator scrollAnimator;

	public PullToRefreshBase(Context context) {
		super(context);
		init(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public PullToRefreshBase(Context context, Mode mode) {
		super(context);
		this.mode = mode;
		init(context, null);
	}

	public PullToRefreshBase(Context context, Mode mode, AnimationStyle style) {
		this(context, mode);
	}

	private void init(Context context, AttributeSet attrs) {
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		// The app's R: its attribute ids are the ones aapt gives this package's R too.
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);

		mRefreshableView = createRefreshableView(context, attrs);
		FrameLayout wrapper = new FrameLayout(context);
		wrapper.addView(mRefreshableView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		headerLayout = createLoadingLayout(context, Mode.PULL_FROM_START, a);
		footerLayout = createLoadingLayout(context, Mode.PULL_FROM_END, a);
		addView(headerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, getHeaderSize()));
		// Weight 1 gives the wrapper the whole height left once the paddings hide both ends.
		addView(wrapper, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		addView(footerLayout, new LayoutParams(LayoutParams.MATCH_PARENT, getFooterSize()));
		setPadding(0, -getHeaderSize(), 0, -getFooterSize());

		if (a.hasValue(R.styleable.PullToRefresh_ptrScrollingWhileRefreshingEnabled)) {
			scrollingWhileRefreshing = a.getBoolean(R.styleable.PullToRefresh_ptrScrollingWhileRefreshingEnabled, true);
		}
		handleStyledAttributes(a);
		a.recycle();
	}

	public abstract Orientation getPullToRefreshScrollDirection();

	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** True when the view shows its first row, so a pull down may start. */
	protected abstract boolean isReadyForPullStart();

	/** True when the view shows its last row, so a pull up may start. */
	protected abstract boolean isReadyForPullEnd();

	/** Subclasses read their own attributes here. */
	protected void handleStyledAttributes(TypedArray a) {
	}

	protected LoadingLayout createLoadingLayout(Context context, Mode mode, TypedArray attrs) {
		return new LoadingLayout(context, mode);
	}

	/** The loading layouts for the ends given that the mode shows. */
	protected LoadingLayoutProxy createLoadingLayoutProxy(boolean includeStart, boolean includeEnd) {
		LoadingLayoutProxy proxy = new LoadingLayoutProxy();
		if (includeStart && mode.showHeaderLoadingLayout()) {
			proxy.addLayout(headerLayout);
		}
		if (includeEnd && mode.showFooterLoadingLayout()) {
			proxy.addLayout(footerLayout);
		}
		return proxy;
	}

	public final T getRefreshableView() {
		return mRefreshableView;
	}

	public final Mode getMode() {
		return mode;
	}

	public final void setMode(Mode mode) {
		this.mode = mode;
	}

	public final Mode getCurrentMode() {
		return currentMode;
	}

	public final State getState() {
		return state;
	}

	public final boolean isRefreshing() {
		return state == State.REFRESHING || state == State.MANUAL_REFRESHING;
	}

	/** True while a refresh started at the header runs. */
	public final boolean isHeaderShown() {
		return isRefreshing() && currentMode == Mode.PULL_FROM_START;
	}

	/** This replacement always keeps the loading layout in view while refreshing. */
	public final boolean getShowViewWhileRefreshing() {
		return true;
	}

	public final void setScrollingWhileRefreshingEnabled(boolean enabled) {
		scrollingWhileRefreshing = enabled;
	}

	public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
		refreshListener = listener;
	}

	/** Starts a refresh from code, as if the header had been pulled. */
	public final void setRefreshing() {
		onInvokeRefreshing();
	}

	/**
	 * Shows the refreshing state at the header (or, when the mode has no header, the footer).
	 * Subclasses that keep their own listener call it from here.
	 */
	public void onInvokeRefreshing() {
		if (!isRefreshing()) {
			currentMode = mode.showHeaderLoadingLayout() || mode == Mode.DISABLED ? Mode.PULL_FROM_START : mode;
			setState(State.MANUAL_REFRESHING, true);
		}
	}

	public final void onRefreshComplete() {
		if (isRefreshing()) {
			setState(State.RESET, false);
		}
	}

	protected final LoadingLayout getHeaderLayout() {
		return headerLayout;
	}

	protected final LoadingLayout getFooterLayout() {
		return footerLayout;
	}

	protected final int getHeaderSize() {
		return headerLayout.getContentSize();
	}

	protected final int getFooterSize() {
		return footerLayout.getContentSize();
	}

	/** Stops setHeaderScroll from showing and hiding the loading layouts until the next reset. */
	protected void disableLoadingLayoutVisibilityChanges() {
		layoutVisibilityChangesEnabled = false;
	}

	/** Scrolls this layout: negative values show the header, positive ones the footer. */
	protected final void setHeaderScroll(int value) {
		int max = Math.max(getHeight(), getHeaderSize() + getFooterSize());
		value = Math.max(-max, Math.min(max, value));
		if (layoutVisibilityChangesEnabled) {
			headerLayout.setVisibility(value < 0 ? VISIBLE : INVISIBLE);
			footerLayout.setVisibility(value > 0 ? VISIBLE : INVISIBLE);
		}
		scrollTo(0, value);
	}

	protected final void smoothScrollTo(int value) {
		if (scrollAnimator != null) {
			scrollAnimator.cancel();
		}
		scrollAnimator = ValueAnimator.ofInt(getScrollY(), value);
		scrollAnimator.setDuration(200);
		scrollAnimator.addUpdateListener(animation -> setHeaderScroll((Integer) animation.getAnimatedValue()));
		scrollAnimator.start();
	}

	private void setState(State newState, boolean doScroll) {
		if (newState == State.RESET) {
			// onReset changes the state itself, so overrides still see the state being left.
			onReset();
			return;
		}
		state = newState;
		LoadingLayout layout = currentMode == Mode.PULL_FROM_START ? headerLayout : footerLayout;
		switch (newState) {
			case PULL_TO_REFRESH:
				layout.pullToRefresh();
				break;
			case RELEASE_TO_REFRESH:
				layout.releaseToRefresh();
				break;
			default:
				onRefreshing(doScroll);
				break;
		}
	}

	protected void onRefreshing(boolean doScroll) {
		boolean start = currentMode == Mode.PULL_FROM_START;
		createLoadingLayoutProxy(start, !start).refreshing();
		if (doScroll && (start ? mode.showHeaderLoadingLayout() : mode.showFooterLoadingLayout())) {
			smoothScrollTo(start ? -getHeaderSize() : getFooterSize());
		}
	}

	protected void onReset() {
		state = State.RESET;
		beingDragged = false;
		layoutVisibilityChangesEnabled = true;
		headerLayout.reset();
		footerLayout.reset();
		smoothScrollTo(0);
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		if (!mode.permitsPull()) {
			return false;
		}
		if (isRefreshing() && !scrollingWhileRefreshing) {
			return true;
		}
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				initialY = lastY = event.getY();
				beingDragged = false;
				break;
			case MotionEvent.ACTION_MOVE:
				if (isRefreshing()) {
					break;
				}
				float dy = event.getY() - lastY;
				if (!beingDragged && Math.abs(dy) > touchSlop) {
					if (dy > 0 && mode.showHeaderLoadingLayout() && isReadyForPullStart()) {
						currentMode = Mode.PULL_FROM_START;
					} else if (dy < 0 && mode.showFooterLoadingLayout() && isReadyForPullEnd()) {
						currentMode = Mode.PULL_FROM_END;
					} else {
						break;
					}
					beingDragged = true;
					initialY = lastY = event.getY();
				}
				break;
			default:
				beingDragged = false;
				break;
		}
		return beingDragged;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!mode.permitsPull()) {
			return false;
		}
		if (isRefreshing() && !scrollingWhileRefreshing) {
			return true;
		}
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				return false;
			case MotionEvent.ACTION_MOVE:
				if (beingDragged) {
					lastY = event.getY();
					pullEvent();
					return true;
				}
				return false;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (!beingDragged) {
					return false;
				}
				beingDragged = false;
				if (state == State.RELEASE_TO_REFRESH && refreshListener != null) {
					setState(State.REFRESHING, true);
					if (currentMode == Mode.PULL_FROM_START) {
						refreshListener.onPullDownToRefresh(this);
					} else {
						refreshListener.onPullUpToRefresh(this);
					}
				} else if (!isRefreshing()) {
					setState(State.RESET, false);
				}
				return true;
			default:
				return false;
		}
	}

	private void pullEvent() {
		boolean start = currentMode == Mode.PULL_FROM_START;
		int value = Math.round((initialY - lastY) / FRICTION);
		value = start ? Math.min(value, 0) : Math.max(value, 0);
		setHeaderScroll(value);
		if (value != 0 && !isRefreshing()) {
			int size = start ? getHeaderSize() : getFooterSize();
			State next = Math.abs(value) >= size ? State.RELEASE_TO_REFRESH : State.PULL_TO_REFRESH;
			if (next != state) {
				setState(next, false);
			}
		}
	}
}
