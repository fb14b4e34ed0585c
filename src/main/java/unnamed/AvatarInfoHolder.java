/*
 * Holds a round avatar and four text views, with no behavior.
 */
package unnamed;

import android.widget.TextView;

import com.bradavia.android.widget.CircleImageView;

public class AvatarInfoHolder {
	public CircleImageView	avatar;
	public TextView			nameText;
	public TextView			contentText;
	public TextView			countText;
	public TextView			timeText;
}
