package unnamed;

import android.widget.TextView;

/**
 * Title and subtitle views of one row, set by callers.
 */
public class SearchPostSearchViewHolder {

    public TextView titleText;

    public TextView subtitleText;
}
