/*
 * Holds one post row's image and its title, count and time texts.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class PostItemViewHolder {
    public ImageView imageView;
    public TextView titleView;
    public TextView countView;
    public TextView timeView;
}
