/*
 * Holds a round avatar, a name text and a selection check box.
 */
package unnamed;

import android.widget.CheckBox;
import android.widget.TextView;

import com.bradavia.android.widget.CircleImageView;

public class CheckableAvatarHolder {
	public CircleImageView	avatar;
	public TextView			nameText;
	public CheckBox			checkBox;
}
