/*
 * Builds the views a ViewSwitcher rotates for the home titles: each makeView call returns a new
 * small TextView with the title background, normal text color and top-left gravity.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.bradavia.android.R;
import com.bradavia.android.fragment.HomePagerFragment;

/**
 * <p>
 * Description:首页标题文字创建时事件<br>
 * </p>
 */
public class HomeTitleViewFactory implements ViewSwitcher.ViewFactory {

	/** 首页标题文字创建时事件所属的fragment */
	final HomePagerFragment fragment;

	public HomeTitleViewFactory(HomePagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public View makeView() {
		final Context context = fragment.getActivity();
		final float density = context.getResources().getDisplayMetrics().density;

		TextView t = new TextView(context);
		// A size given without a unit is in scaled pixels.
		t.setTextSize(12);
		t.setGravity(Gravity.TOP | Gravity.LEFT);
		t.setBackgroundResource(R.drawable.bg_homerotationtitle);
		t.setTextColor(fragment.getResources().getColor(
				R.color.normal_textcolor));
		// Padding takes pixels, so the dp values are scaled by density: at density 2.0 the sides
		// get 12 px and the top and bottom get 4 px.
		t.setPadding((int) (6 * density), (int) (2 * density),
				(int) (6 * density), (int) (2 * density));
		return t;
	}
}
