/*
 * Holds an icon plus title, subtitle and time texts.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class ImageTextHolder {
	public ImageView	iconView;
	public TextView		titleText;
	public TextView		subtitleText;
	public TextView		timeText;

}
