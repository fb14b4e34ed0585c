/*
 * Plain holder of a row's icon plus its name, subtitle, time and extra text views.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class JinghuaAuthorViewHolder
{
	public ImageView iconView;

	public TextView nameView;

	public TextView subtitleView;

	public TextView timeView;
	
	public TextView extraView;
}
