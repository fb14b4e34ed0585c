/*
 * Holds title, count and date text views.
 */
package unnamed;

import android.widget.TextView;

public class StatsHolder {
	public TextView titleText;
	public TextView countText;
	public TextView dateText;
}
