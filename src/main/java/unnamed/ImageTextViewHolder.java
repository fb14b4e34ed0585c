package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Description : 图标与标签缓存类
 * 
 */
public class ImageTextViewHolder {

    /** 图标 ------- ImageView */
    public ImageView iconImage;

    /** 标签 ------- TextView */
    public TextView labelText;

}
