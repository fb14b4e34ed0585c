/*
 * Holds the icon, name, size, version, date and badge views and the download button of a rank row.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class RankItemHolder {

    public ImageView iconView;

    public TextView nameText;

    public TextView sizeText;

    public TextView versionText;

    public TextView dateText;

    public ImageView badgeView;

    public Button downloadButton;
}
