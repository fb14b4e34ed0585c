/*
 * Holds an icon image and its text label.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class IconLabelHolder {
	public ImageView	icon;
	public TextView		label;
}
