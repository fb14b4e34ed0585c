/*
 * Small working replacement for the view pager indicator library: the horizontal strip that
 * holds an indicator's tabs. Its dividers come from the style that the given theme attribute
 * names, as for any LinearLayout.
 */
package com.viewpagerindicator;

import android.content.Context;
import android.widget.LinearLayout;

class IcsLinearLayout extends LinearLayout {

	public IcsLinearLayout(Context context, int themeAttr) {
		super(context, null, themeAttr);
	}
}
