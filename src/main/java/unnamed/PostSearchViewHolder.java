/*
 * Holds the two text labels of one search result row.
 */
package unnamed;

import android.widget.TextView;

public class PostSearchViewHolder {
    public TextView primaryText;
    public TextView secondaryText;
}
