/*
 * Holds the views of a post row: avatar, text fields for title, author, date, reply and view
 * counts and content, a tag container, and badge, rank, level and vip images.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class PostDetailHolder {
    public ImageView avatarView;

    public TextView titleText;

    public TextView authorText;

    public TextView dateText;

    public TextView replyText;

    public TextView viewText;

    public TextView contentText;

    public ImageView badgeView;

    public LinearLayout tagLayout;

    public ImageView rankView;

    public ImageView levelView;

    public ImageView vipView;
}
