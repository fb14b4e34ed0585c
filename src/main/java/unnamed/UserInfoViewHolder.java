/*
 * Plain holder of a row's circular avatar plus its name, level, count and date text views.
 */
package unnamed;

import android.widget.TextView;

import com.bradavia.android.widget.CircleImageView;

public class UserInfoViewHolder
{
	public CircleImageView avatarView;
	
	public TextView nameView;
	
	public TextView levelView;
	
	public TextView countView;
	
	public TextView dateView;
}
