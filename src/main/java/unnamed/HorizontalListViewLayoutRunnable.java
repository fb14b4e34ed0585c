/*
 * Asks the given HorizontalListView for a new layout pass each time it is run.
 */
package unnamed;

import com.bradavia.android.widget.HorizontalListView;

/**
 * 水平ListView请求重新布局
 * 
 */
public class HorizontalListViewLayoutRunnable implements Runnable{
	final HorizontalListView listView;
	
	public HorizontalListViewLayoutRunnable(HorizontalListView listView){
		this.listView = listView;
	}
	
	@Override
	public void run() {
		this.listView.requestLayout();
	} 
}
