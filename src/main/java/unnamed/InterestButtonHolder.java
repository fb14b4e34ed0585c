/*
 * View references, including the add and remove icons that the interest click listeners toggle.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class InterestButtonHolder {
	public ImageView	iconView;
	public ImageView	addIcon;
	public ImageView	removeIcon;
	public TextView		textView;
}
