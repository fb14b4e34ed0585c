/*
 * Holds one game row's views: the main image, action button, title and subtitle, plus left and
 * right images.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class GameItemViewHolder {
    public ImageView imageView;
    public Button actionButton;
    public TextView titleView;
    public TextView subtitleView;


    public ImageView leftImage;
    public ImageView rightImage;
}
