/*
 * Lays adapter views out side by side and scrolls them horizontally. It creates only the views
 * that overlap the visible width, reusing removed ones per view type. Each layout pass moves from
 * mCurrentX to mNextX: it drops children that have scrolled off, adds new ones at either end,
 * positions them from mDisplayOffset, and learns the scroll limit mMaxX once the last item has
 * been laid out. Flings run on a Scroller that each layout reads, and a new layout is posted for
 * every animation frame until the fling stops. Edge glows show pulls past either end, and public
 * static methods expose touch state and helpers to classes outside the list.
 */
package com.bradavia.android.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.EdgeEffectCompat;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import unnamed.HorizontalListViewGestureListener;
import unnamed.HorizontalListViewLayoutRunnable;
import unnamed.HorizontalListViewTouchListener;

/**
 * A list that lays its items out in a row and scrolls sideways. Items come from a ListAdapter
 * and are recycled; touches go through a GestureDetector (HorizontalListViewGestureListener).
 * mNextX is the scroll offset the next layout moves to; mCurrentX the one shown now.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

	/** Listener for changes of the scroll state. */
	public interface OnScrollStateChangedListener {
		enum ScrollState {
			SCROLL_STATE_IDLE,
			SCROLL_STATE_TOUCH_SCROLL,
			SCROLL_STATE_FLING
		}

		void onScrollStateChanged(ScrollState scrollState);
	}

	public ListAdapter mAdapter;
	/** Scroll offset that the next layout applies. */
	public int mNextX;
	/** Scroll offset of the current layout. */
	protected int mCurrentX;

	/**
	 * Holds fling positions; onLayout reads it, while onDown and absorbFling stop it early.
	 */
	private final Scroller mFlingTracker;
	private final GestureDetector mGestureDetector;
	private final EdgeEffectCompat mEdgeGlowLeft;
	private final EdgeEffectCompat mEdgeGlowRight;
	/**
	 * One queue of detached views per adapter view type, indexed by getItemViewType and rebuilt
	 * whenever the adapter changes.
	 */
	private final List<LinkedList<View>> mRemovedViewsCache = new ArrayList<LinkedList<View>>();
	private final Rect mRect = new Rect();

	/** Left of the first visible child, relative to the view's left (0 or less). */
	private int mDisplayOffset;
	/**
	 * Adapter positions of the first and last child; both are -1 while nothing is laid out.
	 */
	private int mLeftViewAdapterIndex;
	private int mRightViewAdapterIndex;
	/**
	 * Largest scroll offset; it stays Integer.MAX_VALUE until the last item has been laid out, so
	 * scrolling right is unbounded before then.
	 */
	private int mMaxX;
	private int mHeightMeasureSpec;
	private boolean mDataChanged;
	private View mViewBeingTouched;
	/**
	 * True when the current touch began by stopping a fling; such a touch presses no item.
	 */
	private boolean mBlockTouchAction;
	private OnClickListener mOnClickListener;
	private OnScrollStateChangedListener mOnScrollStateChangedListener;
	private OnScrollStateChangedListener.ScrollState mCurrentScrollState =
			OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE;

	private final DataSetObserver mAdapterDataObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			// The rebuild waits for the next layout, which keeps the current offset instead of
			// jumping back to the start.
			mDataChanged = true;
			invalidate();
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			// An invalidated data set starts over at offset 0 with no children.
			reset();
			invalidate();
			requestLayout();
		}
	};

	public HorizontalListView(Context context) {
		this(context, null);
	}

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mFlingTracker = new Scroller(context);
		mGestureDetector = new GestureDetector(context,
				new HorizontalListViewGestureListener(this, null));
		mEdgeGlowLeft = new EdgeEffectCompat(context);
		mEdgeGlowRight = new EdgeEffectCompat(context);
		setOnTouchListener(new HorizontalListViewTouchListener(this));
		setWillNotDraw(false);
		initView();
	}

	private void initView() {
		// -1 tells fillList that nothing is shown yet, so the first item it adds also becomes the
		// left index.
		mLeftViewAdapterIndex = -1;
		mRightViewAdapterIndex = -1;
		mDisplayOffset = 0;
		mCurrentX = 0;
		mNextX = 0;
		mMaxX = Integer.MAX_VALUE;
		setCurrentScrollState(this, OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE);
	}

	private void reset() {
		initView();
		removeAllViewsInLayout();
		requestLayout();
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		if (mAdapter != null) {
			mAdapter.unregisterDataSetObserver(mAdapterDataObserver);
		}
		mAdapter = adapter;
		// Cached views belong to the old adapter's view types, so they are dropped and one empty
		// queue is made per type of the new adapter.
		mRemovedViewsCache.clear();
		if (mAdapter != null) {
			mAdapter.registerDataSetObserver(mAdapterDataObserver);
			for (int i = 0; i < mAdapter.getViewTypeCount(); i++) {
				mRemovedViewsCache.add(new LinkedList<View>());
			}
		}
		reset();
	}

	@Override
	public View getSelectedView() {
		return null;
	}

	@Override
	public void setSelection(int position) {
	}

	/** AdapterView refuses click listeners; this list keeps one for taps outside its items. */
	@Override
	public void setOnClickListener(OnClickListener listener) {
		mOnClickListener = listener;
	}

	public void setOnScrollStateChangedListener(OnScrollStateChangedListener listener) {
		mOnScrollStateChangedListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		mHeightMeasureSpec = heightMeasureSpec;
		// Without an exact height the list is as tall as its first item.
		if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY && mAdapter != null
				&& mAdapter.getCount() > 0) {
			// The first item is measured only to size the list. When it is not attached, it goes
			// back to the cache so fillList can reuse it.
			View child = mAdapter.getView(0, getRecycledView(0), this);
			measureItem(child);
			int height = child.getMeasuredHeight() + getPaddingTop() + getPaddingBottom();
			if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
				// Example: an item 120 tall plus 8 padding, under an AT_MOST limit of 100,
				// measures 100.
				height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
			}
			if (child.getParent() == null) {
				recycleView(0, child);
			}
			setMeasuredDimension(getMeasuredWidth(), height);
		}
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (mAdapter == null) {
			return;
		}
		invalidate();
		if (mDataChanged) {
			// After a data change every child is discarded and rebuilt, but the old offset is
			// kept. initView also resets mMaxX, so the limit is found again.
			int oldCurrentX = mCurrentX;
			initView();
			removeAllViewsInLayout();
			mNextX = oldCurrentX;
			mDataChanged = false;
		}
		// While a fling runs, its current position becomes the target offset.
		if (mFlingTracker.computeScrollOffset()) {
			mNextX = mFlingTracker.getCurrX();
		}
		// At either end the target is clamped; a running fling stops there and hands its speed to
		// that side's glow.
		if (mNextX < 0) {
			mNextX = 0;
			absorbFling(mEdgeGlowLeft);
		} else if (mNextX > mMaxX) {
			mNextX = mMaxX;
			absorbFling(mEdgeGlowRight);
		}

		// Example: mCurrentX 300 and mNextX 250 give dx 50, so every child shifts 50 pixels right,
		// revealing earlier items. Removal, filling and positioning all use this same dx before
		// mCurrentX is updated.
		int dx = mCurrentX - mNextX;
		removeNonVisibleChildren(dx);
		fillList(dx);
		positionChildren(dx);
		mCurrentX = mNextX;

		// Once the last item is laid out the end of the list is known; lay out again if the
		// offset now lies past it.
		if (determineMaxX() && mCurrentX > mMaxX) {
			// The second pass clamps mNextX, which now equals mCurrentX, to the newly found mMaxX
			// and moves there.
			onLayout(changed, left, top, right, bottom);
			return;
		}
		if (mFlingTracker.isFinished()) {
			if (mCurrentScrollState == OnScrollStateChangedListener.ScrollState.SCROLL_STATE_FLING) {
				setCurrentScrollState(this, OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE);
			}
		} else {
			// While the fling is still moving, a layout runnable is posted for the next animation
			// frame.
			ViewCompat.postOnAnimation(this, new HorizontalListViewLayoutRunnable(this));
		}
	}

	private void absorbFling(EdgeEffectCompat edge) {
		if (!mFlingTracker.isFinished()) {
			// The fling's current speed becomes the glow's impact, and the fling stops so the list
			// rests at the edge.
			edge.onAbsorb((int) mFlingTracker.getCurrVelocity());
			mFlingTracker.forceFinished(true);
			setCurrentScrollState(this, OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE);
		}
	}

	/** Sets mMaxX once the last item is shown; returns whether it is known. */
	private boolean determineMaxX() {
		if (mAdapter.getCount() == 0) {
			mMaxX = 0;
			return true;
		}
		if (mRightViewAdapterIndex == mAdapter.getCount() - 1 && getChildCount() > 0) {
			View rightChild = getChildAt(getChildCount() - 1);
			// Example: mCurrentX 500, last child's right edge at 900 and render width 700 give
			// mMaxX 700, the offset that puts the last item's right edge at the right padding. The
			// floor of 0 covers lists shorter than the view.
			mMaxX = Math.max(0, mCurrentX + rightChild.getRight() - getRenderWidth());
			return true;
		}
		return false;
	}

	private int getRenderWidth() {
		// Only the right padding is taken off, because children are already placed after the left
		// padding.
		return getWidth() - getPaddingRight();
	}

	private void removeNonVisibleChildren(int dx) {
		View child = getChildAt(0);
		// Children whose right edge would be at or left of 0 after the shift are recycled. Their
		// widths are added to mDisplayOffset so the remaining children keep their positions.
		while (child != null && child.getRight() + dx <= 0) {
			mDisplayOffset += child.getMeasuredWidth();
			recycleView(mLeftViewAdapterIndex, child);
			removeViewInLayout(child);
			mLeftViewAdapterIndex++;
			child = getChildAt(0);
		}
		child = getChildAt(getChildCount() - 1);
		// Children whose left edge would reach or pass the view's width after the shift are
		// recycled from the right end.
		while (child != null && child.getLeft() + dx >= getWidth()) {
			recycleView(mRightViewAdapterIndex, child);
			removeViewInLayout(child);
			mRightViewAdapterIndex--;
			child = getChildAt(getChildCount() - 1);
		}
	}

	private void fillList(int dx) {
		View rightChild = getChildAt(getChildCount() - 1);
		// With no children, filling starts at the left padding; items are added on the right while
		// the new edge would still fall inside the view.
		int edge = rightChild != null ? rightChild.getRight() : getPaddingLeft();
		while (edge + dx < getWidth() && mRightViewAdapterIndex + 1 < mAdapter.getCount()) {
			mRightViewAdapterIndex++;
			if (mLeftViewAdapterIndex < 0) {
				mLeftViewAdapterIndex = mRightViewAdapterIndex;
			}
			View child = mAdapter.getView(mRightViewAdapterIndex,
					getRecycledView(mRightViewAdapterIndex), this);
			addAndMeasureChild(child, -1);
			edge += child.getMeasuredWidth();
		}
		View leftChild = getChildAt(0);
		edge = leftChild != null ? leftChild.getLeft() : 0;
		// Earlier items are added in front while space remains left of the first child.
		// mDisplayOffset moves back by each width so the existing children stay put.
		while (edge + dx > 0 && mLeftViewAdapterIndex >= 1) {
			mLeftViewAdapterIndex--;
			View child = mAdapter.getView(mLeftViewAdapterIndex,
					getRecycledView(mLeftViewAdapterIndex), this);
			addAndMeasureChild(child, 0);
			edge -= child.getMeasuredWidth();
			mDisplayOffset -= child.getMeasuredWidth();
		}
	}

	private void positionChildren(int dx) {
		if (getChildCount() == 0) {
			return;
		}
		// mDisplayOffset already accounts for removed and added widths; adding dx applies the
		// scroll itself.
		mDisplayOffset += dx;
		int left = getPaddingLeft() + mDisplayOffset;
		int top = getPaddingTop();
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			int width = child.getMeasuredWidth();
			child.layout(left, top, left + width, top + child.getMeasuredHeight());
			left += width;
		}
	}

	private void addAndMeasureChild(View child, int index) {
		ViewGroup.LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
		}
		// Passing true keeps the added view from requesting another layout during this one.
		addViewInLayout(child, index, params, true);
		measureItem(child);
	}

	private void measureItem(View child) {
		ViewGroup.LayoutParams params = child.getLayoutParams();
		if (params == null) {
			params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
					ViewGroup.LayoutParams.MATCH_PARENT);
			child.setLayoutParams(params);
		}
		// The height spec comes from the list's own spec minus vertical padding, so MATCH_PARENT
		// items fill the padded height.
		int heightSpec = ViewGroup.getChildMeasureSpec(mHeightMeasureSpec,
				getPaddingTop() + getPaddingBottom(), params.height);
		// A fixed width is kept exactly; MATCH_PARENT and WRAP_CONTENT are negative, so both
		// measure at the item's natural width.
		int widthSpec = params.width > 0
				? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
				: MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		child.measure(widthSpec, heightSpec);
	}

	private View getRecycledView(int adapterIndex) {
		int type = mAdapter.getItemViewType(adapterIndex);
		// View types outside the cache's range, such as the adapter's ignore type -1, are never
		// reused or kept.
		if (type >= 0 && type < mRemovedViewsCache.size()) {
			return mRemovedViewsCache.get(type).poll();
		}
		return null;
	}

	private void recycleView(int adapterIndex, View view) {
		int type = mAdapter.getItemViewType(adapterIndex);
		if (type >= 0 && type < mRemovedViewsCache.size()) {
			mRemovedViewsCache.get(type).offer(view);
		}
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		boolean more = false;
		if (!mEdgeGlowLeft.isFinished()) {
			int restore = canvas.save();
			// An edge effect draws along the top of its canvas, so the canvas is turned a quarter
			// to the left to put the glow on the left edge, spanning the padded height.
			canvas.rotate(-90, 0, 0);
			canvas.translate(-height - getPaddingTop(), 0);
			mEdgeGlowLeft.setSize(height, getWidth());
			more = mEdgeGlowLeft.draw(canvas);
			canvas.restoreToCount(restore);
		}
		if (!mEdgeGlowRight.isFinished()) {
			int restore = canvas.save();
			// Turned a quarter the other way and shifted by the width, the same drawing lands on
			// the right edge.
			canvas.rotate(90, 0, 0);
			canvas.translate(getPaddingTop(), -getWidth());
			mEdgeGlowRight.setSize(height, getWidth());
			more |= mEdgeGlowRight.draw(canvas);
			canvas.restoreToCount(restore);
		}
		// Keeps redrawing on animation frames while either glow is still fading.
		if (more) {
			ViewCompat.postInvalidateOnAnimation(this);
		}
	}

	/** Called from the gesture listener when a finger goes down. */
	public boolean onDown(MotionEvent e) {
		// A down during a fling only stops it; it does not press or tap an item.
		mBlockTouchAction = !mFlingTracker.isFinished();
		// Any fling stops and any pressed child is released before the child under the finger is
		// pressed.
		mFlingTracker.forceFinished(true);
		setCurrentScrollState(this, OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE);
		unpressTouchedChild(this);
		if (!mBlockTouchAction) {
			int index = getChildIndex(this, (int) e.getX(), (int) e.getY());
			if (index >= 0) {
				mViewBeingTouched = getChildAt(index);
				mViewBeingTouched.setPressed(true);
				refreshDrawableState();
			}
		}
		return true;
	}

	/** Called from the gesture listener on a fling. */
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
		// Velocity is negated because a leftward swipe, with negative velocity, scrolls to higher
		// offsets. The fling runs from mNextX within 0 and mMaxX, which is still unbounded if the
		// end has not been found.
		mFlingTracker.fling(mNextX, 0, (int) -velocityX, 0, 0, mMaxX, 0, 0);
		setCurrentScrollState(this, OnScrollStateChangedListener.ScrollState.SCROLL_STATE_FLING);
		// This layout starts the fling; onLayout then keeps scheduling frames until the Scroller
		// finishes.
		requestLayout();
		return true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Reached when the gesture detector leaves the event: the end of a drag or a cancel.
		int action = event.getActionMasked();
		if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
			// Lifting the finger while a fling runs leaves the state as FLING; onLayout turns it
			// to IDLE when the fling ends.
			if (mFlingTracker.isFinished()) {
				setCurrentScrollState(this, OnScrollStateChangedListener.ScrollState.SCROLL_STATE_IDLE);
			}
			// The parent may intercept touches again once this gesture is over.
			requestDisallowParentIntercept(this, false);
			unpressTouchedChild(this);
			mEdgeGlowLeft.onRelease();
			mEdgeGlowRight.onRelease();
			invalidate();
		}
		return super.onTouchEvent(event);
	}

	public static GestureDetector getGestureDetector(HorizontalListView listView) {
		return listView.mGestureDetector;
	}

	public static void requestDisallowParentIntercept(HorizontalListView listView, boolean disallow) {
		ViewParent parent = listView.getParent();
		if (parent != null) {
			parent.requestDisallowInterceptTouchEvent(disallow);
		}
	}

	public static void setCurrentScrollState(HorizontalListView listView,
			OnScrollStateChangedListener.ScrollState state) {
		// The listener hears only real changes; setting the same state again stays silent.
		if (state != listView.mCurrentScrollState && listView.mOnScrollStateChangedListener != null) {
			listView.mOnScrollStateChangedListener.onScrollStateChanged(state);
		}
		listView.mCurrentScrollState = state;
	}

	public static void unpressTouchedChild(HorizontalListView listView) {
		if (listView.mViewBeingTouched != null) {
			listView.mViewBeingTouched.setPressed(false);
			listView.refreshDrawableState();
			listView.mViewBeingTouched = null;
		}
	}

	/** Pulls the edge glow when a drag goes past either end. */
	public static void updateOverscroll(HorizontalListView listView, int dx) {
		// During a fling the glows are driven by absorbFling in onLayout instead.
		if (!listView.mFlingTracker.isFinished()) {
			return;
		}
		int nextX = listView.mCurrentX + dx;
		int width = Math.max(1, listView.getRenderWidth());
		if (nextX < 0) {
			// Example: a 70 pixel drag past the start of a 700 pixel wide list pulls the left glow
			// by 0.1.
			listView.mEdgeGlowLeft.onPull(Math.abs(dx) / (float) width);
			listView.mEdgeGlowRight.onRelease();
		} else if (nextX > listView.mMaxX) {
			listView.mEdgeGlowRight.onPull(Math.abs(dx) / (float) width);
			listView.mEdgeGlowLeft.onRelease();
		}
	}

	/** Index among the visible children of the one at (x, y), or -1. */
	public static int getChildIndex(HorizontalListView listView, int x, int y) {
		for (int i = 0; i < listView.getChildCount(); i++) {
			// Hit rectangles are in the list's coordinates, so x and y must be too; the first
			// child containing the point wins.
			listView.getChildAt(i).getHitRect(listView.mRect);
			if (listView.mRect.contains(x, y)) {
				return i;
			}
		}
		return -1;
	}

	public static boolean isTouchBlocked(HorizontalListView listView) {
		return listView.mBlockTouchAction;
	}

	public static int getLeftViewAdapterIndex(HorizontalListView listView) {
		return listView.mLeftViewAdapterIndex;
	}

	public static OnClickListener getClickListener(HorizontalListView listView) {
		return listView.mOnClickListener;
	}
}
