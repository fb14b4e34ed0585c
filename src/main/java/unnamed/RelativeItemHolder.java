/*
 * Holds the left and right layouts, avatar, title, subtitle and badge views of a row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class RelativeItemHolder {

    public RelativeLayout leftLayout;

    public ImageView avatarView;

    public TextView titleText;

    public TextView subtitleText;

    public ImageView badgeView;

    public RelativeLayout rightLayout;
}
