/*
 * Holds one plate row's container, image, action button and title, name, description and count
 * texts.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class PlateItemViewHolder {

	public RelativeLayout container;
	public ImageView imageView;
	/**
	 * PlateFollowClickListener reads this button's text to choose between entering and toggling.
	 */
	public Button actionButton;
	public TextView titleView;
	public TextView nameView;
	public TextView descView;
	public TextView countView;

}
