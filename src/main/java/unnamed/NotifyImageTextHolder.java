package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Description : 图文缓存类
 * 
 */
public class NotifyImageTextHolder {

    /** 圆形头像 ------- ImageView */
    public ImageView avatarImage;

    /** 消息角标 ------ ImageView */
    public ImageView badgeImage;

    /** 标题 ----- TextView */
    public TextView titleText;

    /** 内容 ------- TextView */
    public TextView contentText;

    /** 时间 ------- TextView */
    public TextView timeText;

    /** 数量 ------- TextView */
    public TextView countText;

}
