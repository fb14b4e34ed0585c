package unnamed;

import android.widget.TextView;

/**
 * Description : 四字段缓存类
 * 
 */
public class FourTextViewHolder {

    /** 标题 ------- TextView */
    public TextView titleText;

    /** 内容 ------- TextView */
    public TextView subtitleText;

    /** 数量 ---- TextView */
    public TextView countText;

    /** 时间 ------ TextView */
    public TextView timeText;
}
