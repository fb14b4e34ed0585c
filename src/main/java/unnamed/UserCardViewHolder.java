/*
 * Holds one user card's root view, circular avatar, name and info texts, and follow button.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.bradavia.android.widget.CircleImageView;

public class UserCardViewHolder {
    public View rootView;
    public CircleImageView avatarView;
    public TextView nameView;
    public TextView infoView;
    public Button followButton;
}
