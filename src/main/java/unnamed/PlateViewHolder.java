/*
 * Plain holder of a row's rounded cover image and name text view.
 */
package unnamed;

import android.widget.TextView;

import com.bradavia.android.widget.RoundAngleImageView;

public class PlateViewHolder
{
    public RoundAngleImageView coverImage;

    public TextView            nameView;
}
