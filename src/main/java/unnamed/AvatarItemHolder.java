/*
 * Holds the avatar, name and time views of one list row, so they are looked up only once.
 */
package unnamed;

import android.widget.TextView;

import com.bradavia.android.widget.CircleImageView;

public class AvatarItemHolder {
    public CircleImageView avatarView;

    public TextView nameText;

    public TextView timeText;
}
