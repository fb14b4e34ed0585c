/*
 * Small working replacement for the pull-to-refresh library: lets a refreshable list hand its
 * empty view to the pull-to-refresh parent and still reach its own setEmptyView.
 */
package com.handmark.pulltorefresh.library.internal;

import android.view.View;

public interface EmptyViewMethodAccessor {

	/** The list's own setEmptyView, which the parent calls once it has placed the view. */
	void setEmptyViewInternal(View emptyView);

	/** Overridden by the list to send the view to its pull-to-refresh parent. */
	void setEmptyView(View emptyView);
}
