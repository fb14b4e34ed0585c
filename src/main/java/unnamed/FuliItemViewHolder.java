/*
 * Holds one row's image, title and date views so a list adapter can reuse them.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class FuliItemViewHolder {
    public ImageView imageView;
    public TextView titleView;
    public TextView dateView;
}
