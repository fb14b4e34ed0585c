/*
 * Plain holder of a row's rounded cover image, its name, subtitle and time text views, and a
 * primary and a secondary button.
 */
package unnamed;

import android.widget.Button;
import android.widget.TextView;

import com.bradavia.android.widget.RoundAngleImageView;

public class GameSubscribeViewHolder
{
	public RoundAngleImageView coverImage;

	public TextView nameView;

	public TextView subtitleView;

	public TextView timeView;

	public Button primaryButton;

	public Button secondaryButton;
}
