/*
 * Gesture callbacks for HorizontalListView. Down and fling go straight to the list. A drag moves
 * the list's next x position and asks for a new layout. Single tap and long press map the touch
 * point to a child and call the item click or long-click listener. Except for down and fling, each
 * handler first clears the pressed state of the touched child. Taps and long presses are ignored
 * while the list reports touch as blocked.
 */
package unnamed;

import android.view.GestureDetector;
import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;

import com.bradavia.android.widget.HorizontalListView;
import com.bradavia.android.widget.HorizontalListView.OnScrollStateChangedListener.ScrollState;

/**
 * 水平ListView 姿势监听
 * 
 */
public class HorizontalListViewGestureListener extends GestureDetector.SimpleOnGestureListener{
	final HorizontalListView listView;
	
	private HorizontalListViewGestureListener(HorizontalListView listView){
		this.listView = listView;
	}
	
	public HorizontalListViewGestureListener(HorizontalListView listView,
			HorizontalListViewTouchListener touchListener){
		this(listView);
	}
	
	// 处理当触摸屏幕的时候执行方法
	@Override
	public boolean onDown(MotionEvent e) {
		return this.listView.onDown(e);
	}

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		return this.listView.onFling(e1, e2, velocityX, velocityY);
	}

	// 处理当拖动发生时执行方法
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		// Parent views are asked not to intercept, so they do not take over the horizontal drag.
		HorizontalListView.requestDisallowParentIntercept(listView, Boolean.valueOf(true));
		HorizontalListView.setCurrentScrollState(listView, ScrollState.SCROLL_STATE_TOUCH_SCROLL);
		HorizontalListView.unpressTouchedChild(listView);
		// distanceX is positive when the finger moves left, so adding it advances the list. For
		// example, a drag of 12.6 px adds 12 here because the cast truncates, while overscroll
		// receives 13 because it is rounded.
		listView.mNextX += (int) distanceX;
		HorizontalListView.updateOverscroll(listView, Math.round(distanceX));
		listView.requestLayout();
		return true;
	}
	
	// 处理单点触摸的onclick事件
	@Override
	public boolean onSingleTapConfirmed(MotionEvent e) {
		HorizontalListView.unpressTouchedChild(listView);
		AdapterView.OnItemClickListener onItemClickListener = listView.getOnItemClickListener();

		// Only a non-negative child index counts as a hit on a visible child.
		int position = HorizontalListView.getChildIndex(listView, (int) e.getX(), (int) e.getY());
		if (position >= 0 && !HorizontalListView.isTouchBlocked(listView)) {
			View child = listView.getChildAt(position);
			// The child index is relative to the visible children, and adding the adapter index of
			// the leftmost view gives the adapter position. For example, leftmost item 7 and child
			// index 2 give position 9.
			int itemPosition = HorizontalListView.getLeftViewAdapterIndex(listView) + position;
			if (onItemClickListener != null) {
				onItemClickListener.onItemClick(listView, child,
						itemPosition, listView.mAdapter.getItemId(itemPosition));
				// True is returned only when an item listener handled the tap.
				return true;
			}
		}
		// Falls back to the list's own click listener when no item listener is set or the tap
		// missed every child. This path returns false even when that listener ran.
		if (HorizontalListView.getClickListener(listView) != null && !HorizontalListView.isTouchBlocked(listView)) {
			HorizontalListView.getClickListener(listView).onClick(listView);
		}		
		return false;
	}
	
	// 处理长按的click事件
	@Override
	public void onLongPress(MotionEvent e) {
		HorizontalListView.unpressTouchedChild(listView);		
		int position = HorizontalListView.getChildIndex(listView, (int) e.getX(), (int) e.getY());
		if (position >= 0 && !HorizontalListView.isTouchBlocked(listView)) {
			View child = listView.getChildAt(position);
			AdapterView.OnItemLongClickListener onItemLongClickListener = listView
					.getOnItemLongClickListener();
			if (onItemLongClickListener != null) {
				int itemPosition = HorizontalListView.getLeftViewAdapterIndex(listView) + position;
				boolean handled = onItemLongClickListener.onItemLongClick(listView,
						child, itemPosition, listView.mAdapter.getItemId(itemPosition));
				if (handled) {
					// Haptic feedback plays only when the long-click listener reports that it
					// handled the press.
					listView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS);
				}
			}
		}
	}
}
