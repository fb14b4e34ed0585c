package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Two texts and an icon of one row, set by callers.
 */
public class TextImageHolder {
    public TextView titleText;

    public TextView subtitleText;

    public ImageView iconView;

}
