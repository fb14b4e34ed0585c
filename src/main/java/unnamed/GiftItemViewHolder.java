/*
 * Holds one gift row's views, including a plain cover image and a rounded-corner cover, name, time
 * and subtitle texts, icon and avatar images, and an action button.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradavia.android.widget.RoundAngleImageView;

public class GiftItemViewHolder {
    public ImageView coverImage;
    /**
     * A second cover view that uses the rounded-corner widget.
     */
    public RoundAngleImageView roundCover;
    public TextView nameView;
    public TextView timeView;
    public TextView subtitleView;
    public ImageView iconImage;
    public ImageView avatarImage;
    public Button actionButton;
}
