/*
 * Builds a vertical, centred tab cell with an icon above a text label, and caps its measured width
 * at the indicator's tab width. The tab's index is set and read through the static accessors.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.viewpagerindicator.IconTabPageIndicator;

/**
 * One tab of IconTabPageIndicator: an icon over a title. It is no wider than the indicator's tab
 * width while that is set.
 */
public class IconTabView extends LinearLayout {
	final IconTabPageIndicator indicator;
	private final ImageView iconView;
	private final TextView textView;
	private int index;

	public IconTabView(IconTabPageIndicator indicator, Context context) {
		super(context);
		this.indicator = indicator;
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		iconView = new ImageView(context);
		textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		addView(iconView);
		addView(textView);
	}

	public static void setIndex(IconTabView view, int index) {
		view.index = index;
	}

	public static int getIndex(IconTabView view) {
		return view.index;
	}

	public ImageView getIconView() {
		return iconView;
	}

	public TextView getTextView() {
		return textView;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		// A tab width of 0 or less means no cap. Otherwise a tab that comes out wider is measured
		// again with exactly that width, e.g. 300px against a 240px cap becomes 240px, and
		// narrower tabs keep their own width.
		int tabWidth = IconTabPageIndicator.getTabWidth(indicator);
		if (tabWidth > 0 && getMeasuredWidth() > tabWidth) {
			super.onMeasure(MeasureSpec.makeMeasureSpec(tabWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
		}
	}
}
