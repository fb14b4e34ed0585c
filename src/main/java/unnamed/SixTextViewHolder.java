package unnamed;

import android.widget.TextView;

/**
 * Description : 六字段缓存类
 * 
 */
public class SixTextViewHolder {

    /** 标题 ------- TextView */
    public TextView titleText;

    /** 内容 ------- TextView */
    public TextView subtitleText;

    /** 时间 ------- TextView */
    public TextView timeText;

    /** 价格 ------- TextView */
    public TextView priceText;

    /** 状态 ------- TextView */
    public TextView statusText;

    /** 数量 ------- TextView */
    public TextView countText;

}
