/*
 * Holds a name text and a value text.
 */
package unnamed;

import android.widget.TextView;

public class PairTextHolder {
	public TextView nameText;
	public TextView valueText;
}
