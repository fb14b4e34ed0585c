/*
 * Holds the title, date, count and subtitle labels of one row.
 */
package unnamed;

import android.widget.TextView;

public class QuadTextHolder {
    public TextView titleText;

    public TextView dateText;

    public TextView countText;

    public TextView subtitleText;
}
