/*
 * Holds left, center and right text views.
 */
package unnamed;

import android.widget.TextView;

public class ThreeLabelHolder {
	public TextView leftText;
	public TextView centerText;
	public TextView rightText;
}
