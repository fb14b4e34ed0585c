package unnamed;

import android.widget.TextView;

import com.bradavia.android.widget.NonScrollableGridView;

/**
 * Holds one row's grid and title views; it has no behavior of its own.
 */
public class NonScrollableGridHolder {
    public NonScrollableGridView gridView;
    public TextView titleView;
}
