/*
 * Holds a layout container, a round avatar, three text views and an action button.
 */
package unnamed;

import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradavia.android.widget.CircleImageView;

public class ButtonItemHolder {
	public RelativeLayout	container;
	public CircleImageView	avatar;
	public TextView			nameText;
	public TextView			timeText;
	public TextView			contentText;

	public Button actionButton;
}
