/*
 * Plain holder of a row's icon, title and subscription-count views, plus separate subscribe and
 * subscribed buttons.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class GameLabelItemViewHolder
{
	public ImageView iconView;

	public TextView titleView;

	public TextView subscriptionNumView;

	public Button subscribeButton;

	public Button subscribedButton;
}
