/*
 * Holds the single label of a hot-search row.
 */
package unnamed;

import android.widget.TextView;

public class SearchHotViewHolder {

    public TextView label;
}
