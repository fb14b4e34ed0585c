/*
 * Holds a title text and an icon image for one row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class TextIconHolder {
    public TextView titleView;
    public ImageView iconView;
}
