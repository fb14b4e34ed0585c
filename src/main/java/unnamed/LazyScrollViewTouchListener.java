/*
 * When the finger lifts, posts message 1 to the LazyScrollView's scroll handler 200 ms later. It
 * returns false so the view still handles the touch itself.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.bradavia.android.widget.LazyScrollView;

/**
 * 位置监听
 * 
 */
public class LazyScrollViewTouchListener implements View.OnTouchListener {
    final LazyScrollView scrollView;
	
	public LazyScrollViewTouchListener(LazyScrollView scrollView){
		this.scrollView = scrollView;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			// The message is sent only when both a content view and a scroll listener are set. The
			// handler relies on this when it reads the content height and calls the listener.
			if (LazyScrollView.getContentView(scrollView) != null
					&& LazyScrollView
							.getOnScrollListener(scrollView) != null) {
				LazyScrollView.getScrollHandler(scrollView)
						.sendMessageDelayed(
								LazyScrollView.getScrollHandler(scrollView)
										.obtainMessage(1),
								200L);
			}
			break;
		default:
			break;
		}
		return false;
	}
}
