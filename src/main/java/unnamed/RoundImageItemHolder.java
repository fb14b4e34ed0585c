package unnamed;

import android.widget.Button;
import android.widget.TextView;

import com.bradavia.android.widget.RoundAngleImageView;

/**
 * Holds the cover image, title, count and action button of a row; subtitleText alone has package
 * access, so only code in this package can reach it.
 */
public class RoundImageItemHolder {

    public RoundAngleImageView coverImage;

    public TextView titleText;

    TextView subtitleText;

    public TextView countText;

    public Button actionButton;
}
