/*
 * Holds the views of one post row, so a recycled row can be filled again without looking each view
 * up; every field is public and set by the caller.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Views of one post row in a forum plate's post list.
 */
public class PostHolder {
    public ImageView attributeIcon;
    public ImageView attributeBadge;
    public ImageView avatarView;
    public ImageView stickyIcon;
    public TextView titleView;
    public TextView contentView;
    public TextView nameView;
    public TextView timeView;
    public TextView praiseCountView;
    public TextView commentCountView;
    public ImageView praiseIcon;
    public LinearLayout praiseLayout;
    public LinearLayout thumbLayout;
}
