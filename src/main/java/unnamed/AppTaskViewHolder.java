/*
 * Groups the views of one task row: an icon, a title, a subtitle, a status text and the action
 * button.
 */
package unnamed;

import android.widget.Button;
import android.widget.TextView;

import com.bradavia.android.widget.RoundAngleImageView;

/**
 * 文件描述：任务里面用到的viewholder
 *
 */
public class AppTaskViewHolder {
    public RoundAngleImageView icon;
    public TextView title;
    public TextView subtitle;
    public TextView status;
    public Button button;
}
