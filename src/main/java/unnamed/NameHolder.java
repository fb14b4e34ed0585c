/*
 * Holds a single text view used as a label.
 */
package unnamed;

import android.widget.TextView;

public class NameHolder {
	public TextView label;
}
