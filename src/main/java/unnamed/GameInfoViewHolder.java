/*
 * Plain holder of a row's icon plus its title, subtitle and extra text views.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class GameInfoViewHolder
{
	public ImageView iconView;

	public TextView titleView;

	public TextView subtitleView;

	public TextView extraView;
}
