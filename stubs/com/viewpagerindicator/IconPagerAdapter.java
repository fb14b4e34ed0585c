/*
 * Small working replacement for the view pager indicator library: a pager adapter that also
 * gives each page's icon. Written from its callers only.
 */
package com.viewpagerindicator;

public interface IconPagerAdapter {

	/** The drawable resource shown on the tab of page index. */
	int getIconResId(int index);

	int getCount();
}
