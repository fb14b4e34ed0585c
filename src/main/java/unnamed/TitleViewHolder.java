/*
 * Plain holder of a single title text view for one row.
 */
package unnamed;

import android.widget.TextView;

public class TitleViewHolder
{
	public TextView titleView;
}
