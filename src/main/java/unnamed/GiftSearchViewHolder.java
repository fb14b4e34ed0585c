/*
 * Holds one gift search result's title, description and price texts, rounded image and buy button.
 */
package unnamed;

import android.widget.Button;
import android.widget.TextView;

import com.bradavia.android.widget.RoundAngleImageView;

public class GiftSearchViewHolder {
    public TextView titleView;
    /**
     * Package-private, unlike the other fields.
     */
    TextView descView;
    public TextView priceView;
    public RoundAngleImageView imageView;
    public Button buyButton;
}
