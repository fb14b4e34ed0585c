package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Icon, title, description, author, time and badge views of one forum post row.
 */
public class ForumPostViewHolder
{
    public ImageView icon_imageView;
    public TextView  title_textView;
    
    public TextView  desc_textView;
    public TextView  author_textView;
    
    public TextView  time_textView;
    
    public ImageView badgeIconView;
}
