/*
 * Plain holder of a row's rounded cover image, its name, subtitle and extra text views, and one
 * action button.
 */
package unnamed;

import android.widget.Button;
import android.widget.TextView;

import com.bradavia.android.widget.RoundAngleImageView;

public class GameSubscribeMineViewHolder
{
	public RoundAngleImageView coverImage;

	public TextView nameView;

	public TextView subtitleView;

	TextView extraView;

	public Button actionButton;
}
