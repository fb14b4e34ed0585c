package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Row view holder; contentView is package-private while the other fields are public.
 */
public class PostCardViewHolder {
    public ImageView imageView;
    public ImageView thumbView;
    public ImageView avatarView;
    public TextView authorView;
    public TextView titleView;
    TextView contentView;
    public Button actionButton;
}
