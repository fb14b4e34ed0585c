/*
 * Plain holder of a row's title and subtitle text, a main icon, two more icon views and one action
 * button.
 */
package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

public class JinghuaItemViewHolder
{
    public TextView  titleView;
    
    public ImageView iconView;
    
    public TextView  subtitleView;
    
    public ImageView firstIconView;
    
    public ImageView secondIconView;
    
    public Button    actionButton;
}
