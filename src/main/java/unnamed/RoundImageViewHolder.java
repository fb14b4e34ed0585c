package unnamed;

import android.widget.Button;
import android.widget.TextView;

import com.bradavia.android.widget.RoundAngleImageView;

/**
 * Description : 圆角图片缓存类
 * 
 */
public class RoundImageViewHolder {

    /** 封面 ------- RoundAngleImageView */
    public RoundAngleImageView coverImage;

    /** 标题 ------- TextView */
    public TextView titleText;

    /** 时间 ------- TextView */
    public TextView timeText;

    /** 价格 ------- TextView */
    public TextView priceText;

    /** 按钮 ------- Button */
    public Button actionButton;

}
