/*
 * Plain holder of one row's icon view and title text view.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class SimpleIconTextHolder
{
	public ImageView iconView;

	public TextView titleView;
}
