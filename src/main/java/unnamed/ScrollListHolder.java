/*
 * Holds a scroll list view and its title text for one list section.
 */
package unnamed;

import android.widget.TextView;

import com.bradavia.android.widget.ScrollListView;

public class ScrollListHolder {
    public ScrollListView listView;
    public TextView titleView;
}
