package unnamed;

import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.SwipePullToRefreshListView;

/**
 * The list used from Gingerbread on, where lists have their own over-scroll glow: it is turned
 * off, since pulling the list already shows its ends.
 */
public class SdkInternalListView extends SwipePullToRefreshListView.InternalListView {

	public SdkInternalListView(SwipePullToRefreshListView parentView, Context context, AttributeSet attrs) {
		super(parentView, context, attrs);
		setOverScrollMode(OVER_SCROLL_NEVER);
	}
}
