/*
 * Plain holder of one row's icon view and its title, subtitle and extra text views.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class ArticleViewHolder
{
	public ImageView iconView;

	public TextView titleView;

	public TextView subtitleView;

	public TextView extraView;
}
