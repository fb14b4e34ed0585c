/*
 * Holds an action button and its title text for one row.
 */
package unnamed;

import android.widget.Button;
import android.widget.TextView;

public class TextButtonHolder {
    public Button actionButton;
    public TextView titleView;
}
