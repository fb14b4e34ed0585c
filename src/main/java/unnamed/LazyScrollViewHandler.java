/*
 * Handler for a LazyScrollView. On message 1 it checks the scroll position and calls the view's
 * scroll listener with onBottom, onTop or onScroll.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.bradavia.android.widget.LazyScrollView;

/**
 * 位置监听
 * 
 */
public class LazyScrollViewHandler extends Handler {
    final LazyScrollView scrollView;	

    public LazyScrollViewHandler(LazyScrollView scrollView){    	
		super();
		this.scrollView = scrollView;
	}
    
	@Override
	public void handleMessage(Message msg) {
		
		super.handleMessage(msg);
		switch (msg.what) {
		case 1:
			// 判断是否到底部
			if(LazyScrollView.getContentView(scrollView).getMeasuredHeight() <= scrollView.getScrollY() + scrollView.getHeight()){
				if(LazyScrollView.getOnScrollListener(scrollView) != null){
					LazyScrollView.getOnScrollListener(scrollView).onBottom();
				}
			} else if(scrollView.getScrollY() == 0){
				// 判断是否是顶
				if(LazyScrollView.getOnScrollListener(scrollView) != null){
					LazyScrollView.getOnScrollListener(scrollView).onTop();
				}
			} else {
				if(LazyScrollView.getOnScrollListener(scrollView) != null){
					LazyScrollView.getOnScrollListener(scrollView).onScroll();
				}
			}
			break;

		default:
			break;
		}
	}
}
