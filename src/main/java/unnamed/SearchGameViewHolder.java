/*
 * Holds the title, count, subscribe and unsubscribe buttons and cover image of a game search row.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class SearchGameViewHolder {
    public TextView titleText;

    public TextView countText;

    public Button subscribeButton;

    public Button unsubscribeButton;

    public ImageView coverView;
}
