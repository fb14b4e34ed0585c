/*
 * Plain holder of a row's views: an icon, title, subtitle, author and time text, and a badge icon.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class ForumPostViewHolder
{
    public ImageView iconView;
    public TextView  titleView;
    
    public TextView  subtitleView;
    public TextView  authorView;
    
    public TextView  timeView;
    
    public ImageView badgeIconView;
}
