/*
 * Lays out one centred single-line TextView inside 10dp padding, with onMeasure capping the width;
 * the position is kept per view through static accessors.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.viewpagerindicator.TextTabPageIndicator;

/**
 * One tab of TextTabPageIndicator: a centred title. It is no wider than the indicator's tab
 * width while that is set.
 */
public class TextTabView extends LinearLayout {
	final TextTabPageIndicator indicator;
	private final TextView textView;
	private int index;

	public TextTabView(TextTabPageIndicator indicator, Context context) {
		super(context);
		this.indicator = indicator;
		setGravity(Gravity.CENTER);
		// 10dp turned into pixels for the screen density, e.g. 20px at density 2.0; the cast drops
		// any fraction.
		int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
		setPadding(padding, padding, padding, padding);
		textView = new TextView(context);
		textView.setGravity(Gravity.CENTER);
		textView.setSingleLine();
		addView(textView);
	}

	public static void setIndex(TextTabView view, int index) {
		view.index = index;
	}

	public static int getIndex(TextTabView view) {
		return view.index;
	}

	public TextView getTextView() {
		return textView;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int tabWidth = TextTabPageIndicator.getTabWidth(indicator);
		// A tab width of 0 or less means no limit. Otherwise a wider tab is measured again at
		// exactly that width: natural 180px with width 120 gives 120, while natural 100 stays 100.
		if (tabWidth > 0 && getMeasuredWidth() > tabWidth) {
			super.onMeasure(MeasureSpec.makeMeasureSpec(tabWidth, MeasureSpec.EXACTLY), heightMeasureSpec);
		}
	}
}
