/*
 * Holds one game label row's image and its title, subtitle, extra and count texts.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class GameLabelViewHolder {
    public ImageView imageView;
    public TextView titleView;
    public TextView subtitleView;
    public TextView extraView;
    public TextView countView;
}
