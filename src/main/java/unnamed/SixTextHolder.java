/*
 * Holds six text views, from title through an extra field.
 */
package unnamed;

import android.widget.TextView;

public class SixTextHolder {
	public TextView	titleText;
	public TextView	subtitleText;
	public TextView	dateText;
	public TextView	priceText;
	public TextView	statusText;
	public TextView	extraText;

}
