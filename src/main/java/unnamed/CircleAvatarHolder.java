/*
 * Holds a single round avatar view, with no behavior.
 */
package unnamed;

import com.bradavia.android.widget.CircleImageView;

public class CircleAvatarHolder {
	public CircleImageView	avatar;
}
