package unnamed;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bradavia.android.widget.CircleImageView;

/**
 * Description : 你可能感兴趣项缓存类
 * 
 */
public class MaybeYouKnowViewHolder {

    /** 根控件 ------- LinearLayout */
    public LinearLayout rootLayout;

    /** 圆形头像 ------ CircleImageView */
    public CircleImageView avatarImage;

    /** 标题 ------- TextView */
    public TextView titleText;

    /** 内容 ------- TextView */
    public TextView subtitleText;

    /** 时间 ------- TextView */
    public TextView timeText;

    /** 按钮 ------- Button */
    public Button actionButton;

}
