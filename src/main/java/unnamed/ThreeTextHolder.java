/*
 * Holds three text views in order.
 */
package unnamed;

import android.widget.TextView;

public class ThreeTextHolder {
	public TextView	firstText;
	public TextView	secondText;
	public TextView	thirdText;
}
