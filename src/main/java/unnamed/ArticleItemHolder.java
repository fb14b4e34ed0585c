/*
 * Public view references for an article-style item: three images, three texts, a footer and a
 * divider.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public class ArticleItemHolder {
	public ImageView	thumbView;
	public ImageView	iconView;
	public ImageView	arrowView;

	public TextView		titleText;
	public TextView		subtitleText;
	public TextView		timeText;

	public View			footer;

	public View			divider;
}
