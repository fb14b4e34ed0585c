/*
 * Holds a single text view used as a label.
 */
package unnamed;

import android.widget.TextView;

public class SingleTextHolder {
	public TextView label;
}
