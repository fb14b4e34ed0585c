/*
 * Holds title and name texts and a rounded-corner cover image.
 */
package unnamed;

import android.widget.TextView;

import com.bradavia.android.widget.RoundAngleImageView;

public class RoundImageHolder {
	public TextView				titleText;
	public TextView				nameText;
	public RoundAngleImageView	coverImage;
}
