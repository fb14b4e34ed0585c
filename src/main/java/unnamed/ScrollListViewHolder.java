package unnamed;

import android.widget.TextView;

import com.bradavia.android.widget.ScrollListView;

/**
 * Description : 嵌套ListView缓存类
 * 
 */
public class ScrollListViewHolder {

    /** 标题 ------- TextView */
    public TextView titleText;

    /** 列表 ------- ScrollListView */
    public ScrollListView listView;

}
