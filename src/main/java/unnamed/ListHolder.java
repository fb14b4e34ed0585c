/*
 * Holds a title text and a ScrollListView, with no behavior.
 */
package unnamed;

import android.widget.TextView;

import com.bradavia.android.widget.ScrollListView;

public class ListHolder {
	public TextView			titleText;
	public ScrollListView	listView;

}
