package unnamed;

import android.view.View;
import android.widget.TextView;

import com.bradavia.android.widget.CircleImageView;

/**
 * Description : 消息项缓存类
 * 
 */
public class MessageViewHolder {

    /** 项布局 --- View */
    public View rootView;

    /** 用户名 ----- TextView */
    public TextView nameText;

    /** 头像 ------ CircleImageView */
    public CircleImageView avatarImage;

    /** 内容 ------- TextView */
    public TextView contentText;

}
