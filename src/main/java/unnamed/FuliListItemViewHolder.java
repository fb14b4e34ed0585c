/*
 * Holds one list row's image, title and date views for reuse by its adapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class FuliListItemViewHolder {
    public ImageView imageView;
    public TextView titleView;
    public TextView dateView;
}
