package unnamed;

import android.widget.TextView;

/**
 * Holds the single title view of a Jinghua section header.
 */
public class JinghuaTitleViewHolder
{
    public TextView titleView;
}
