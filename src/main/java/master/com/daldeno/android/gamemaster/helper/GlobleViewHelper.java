package master.com.tmiao.android.gamemaster.helper;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The pages' shared states over their content: nothing to show, or an error with a tap to try
 * again. The state view lies over the content layout (a FrameLayout) until it is hidden.
 */
public class GlobleViewHelper {

	private static final String STATE_VIEW_TAG = "master_globle_view";

	public static void showGlobelEmptyView(ViewGroup contentLayout) {
		showStateView(contentLayout, "暂无内容", null);
	}

	/** Tapping the error view hides it and hands the tap to onRetry. */
	public static void showGlobleErrorView(ViewGroup contentLayout, final View.OnClickListener onRetry) {
		showStateView(contentLayout, "加载失败，点击重试", onRetry);
	}

	public static void hideGlobleView(ViewGroup contentLayout) {
		View stateView = contentLayout.findViewWithTag(STATE_VIEW_TAG);
		if (stateView != null) {
			contentLayout.removeView(stateView);
		}
	}

	private static void showStateView(final ViewGroup contentLayout, String text, final View.OnClickListener onClick) {
		hideGlobleView(contentLayout);
		TextView stateView = new TextView(contentLayout.getContext());
		stateView.setTag(STATE_VIEW_TAG);
		stateView.setText(text);
		stateView.setTextColor(Color.DKGRAY);
		stateView.setBackgroundColor(Color.WHITE);
		stateView.setGravity(Gravity.CENTER);
		if (onClick != null) {
			stateView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					hideGlobleView(contentLayout);
					onClick.onClick(v);
				}
			});
		}
		contentLayout.addView(stateView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
	}
}
