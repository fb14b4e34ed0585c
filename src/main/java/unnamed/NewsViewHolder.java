/*
 * Plain holder of a row's icon plus its title, subtitle, extra and time text views.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class NewsViewHolder
{
	public ImageView iconView;

	public TextView titleView;

	public TextView subtitleView;

	public TextView extraView;

	public TextView timeView;
}
