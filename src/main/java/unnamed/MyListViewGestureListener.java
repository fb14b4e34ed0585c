package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;

import com.handmark.pulltorefresh.library.MyListView;

/**
 * Lets MyListView take a pull only while the finger moves more up or down than sideways, so
 * sideways drags stay with the list's rows.
 */
public class MyListViewGestureListener extends GestureDetector.SimpleOnGestureListener {
	final MyListView listView;

	public MyListViewGestureListener(MyListView listView) {
		this.listView = listView;
	}

	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
		return Math.abs(distanceY) > Math.abs(distanceX);
	}
}
