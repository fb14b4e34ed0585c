/*
 * Holds the single text label of one row, filled once and reused.
 */
package unnamed;

import android.widget.TextView;

public class LabelHolder {

    public TextView textView;
}
