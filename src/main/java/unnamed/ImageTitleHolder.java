/*
 * Holds an icon and a title label for one row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class ImageTitleHolder {
    public ImageView iconView;

    public TextView titleText;
}
