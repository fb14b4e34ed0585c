/*
 * Holds a key text and a value text.
 */
package unnamed;

import android.widget.TextView;

public class PairLabelHolder {
	public TextView	keyText;
	public TextView	valueText;
}
