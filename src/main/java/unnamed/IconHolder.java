/*
 * Holds one row's image view, so it is looked up only once.
 */
package unnamed;

import android.widget.ImageView;

public class IconHolder {

    public ImageView iconView;
}
