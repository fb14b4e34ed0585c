package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row view holder of a forum post list's advert.
 */
public class PostCardViewHolder {
    public ImageView imageView;
    public ImageView thumbView;
    public ImageView avatarView;
    public TextView authorView;
    public TextView titleView;
    public TextView contentView;
    public Button actionButton;
}
