/*
 * Passes every touch event to the list's gesture detector and returns the detector's result.
 * Whether the event counts as consumed therefore depends on the gesture handlers.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.bradavia.android.widget.HorizontalListView;

/**
 * 水平ListView 触碰事件监听
 * 
 */
public class HorizontalListViewTouchListener implements View.OnTouchListener{
	final HorizontalListView listView;
	
	public HorizontalListViewTouchListener(HorizontalListView listView){
		this.listView = listView;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return HorizontalListView.getGestureDetector(listView).onTouchEvent(event);
	} 
}
