/*
 * Holds a title text and a value text.
 */
package unnamed;

import android.widget.TextView;

public class TwoLabelHolder {
	public TextView titleText;
	public TextView valueText;
}
