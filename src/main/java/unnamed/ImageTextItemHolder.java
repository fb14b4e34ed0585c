/*
 * Holds three image views plus title and subtitle labels for one list row.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class ImageTextItemHolder {

    public ImageView iconOne;

    public ImageView iconTwo;

    public ImageView iconThree;

    public TextView titleText;

    public TextView subtitleText;
}
