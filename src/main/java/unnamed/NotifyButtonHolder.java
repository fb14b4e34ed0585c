package unnamed;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 通知 - 按钮
 * 
 */
public class NotifyButtonHolder {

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

    /** 按钮 ------- Button */
    public Button actionButton;

}
