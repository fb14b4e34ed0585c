/*
 * Groups the value and label text views of one paired row.
 */
package unnamed;

import android.widget.TextView;

/**
 * 文件描述：内容－标签的holder
 *
 */
public class TextPairViewHolder {
    public TextView value;
    public TextView label;
}
