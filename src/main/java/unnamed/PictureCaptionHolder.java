/*
 * Holds a picture view and its caption text.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class PictureCaptionHolder {
	public ImageView	picture;
	public TextView		caption;
}
