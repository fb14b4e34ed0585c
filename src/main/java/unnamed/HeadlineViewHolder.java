/*
 * Plain holder of a row's title, subtitle and time text, three icon views, an action button and a
 * rounded cover image.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bradavia.android.widget.RoundAngleImageView;

public class HeadlineViewHolder
{
	public TextView titleView;
	
	public TextView subtitleView;
	
	public TextView timeView;

	public ImageView firstIconView;
	
	public ImageView secondIconView;
	
	public ImageView thirdIconView;
	
	public Button actionButton;
	
	public RoundAngleImageView coverImage;
}
