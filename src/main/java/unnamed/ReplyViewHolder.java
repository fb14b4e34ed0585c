/*
 * Plain holder of a row's title, subtitle and time text, an icon view and a LinearLayout
 * container.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ReplyViewHolder
{
    public TextView         titleView;
    
    public TextView         subtitleView;
    
    public TextView         timeView;
    
    public LinearLayout     container;
    
    public ImageView        iconView;
}
