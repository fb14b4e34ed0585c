/*
 * Holds three text views; thirdText has package access, while the other two are public.
 */
package unnamed;

import android.widget.TextView;

public class TripleTextHolder {
	public TextView	firstText;
	public TextView	secondText;
	TextView		thirdText;
}
