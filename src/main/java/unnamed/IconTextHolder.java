/*
 * Holds an icon and title, subtitle and count labels for one row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class IconTextHolder {

    public ImageView iconView;

    public TextView titleText;

    public TextView subtitleText;

    public TextView countText;
}
