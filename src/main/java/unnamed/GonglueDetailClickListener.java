/*
 * Dispatches clicks on the article detail screen by view id to the fragment's static helpers;
 * views with other ids are ignored.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

import com.bradavia.android.R;
import com.bradavia.android.fragment.gonglue.GonglueCommentListFragment;
import com.bradavia.android.fragment.gonglue.GonglueDetailFragment;
import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.utils.AppHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.ToastHelper;

/**
 * Handles the reply dialog buttons, opening the full comment list and going back on the article
 * detail screen.
 */
public class GonglueDetailClickListener implements OnClickListener {
	final GonglueDetailFragment fragment;

	public GonglueDetailClickListener(GonglueDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.include_comment_dialog_cancel_button:
			// Cancel closes the dialog and hides the keyboard without posting anything.
			GonglueDetailFragment.getCommentDialog(this.fragment).dismiss();
			AppHelper.hideSoftInputFromWindow(v);
			break;
		case R.id.include_comment_dialog_submit_button:
			// Whitespace-only input is treated as empty: a toast is shown and the dialog stays
			// open with its text.
			if (Helper.isEmpty(GonglueDetailFragment.getCommentInput(this.fragment).getText().toString().trim())) {
				ToastHelper.showToast("请输入回复内容！");
				return;
			}
			// Posts first, then clears focus, hides the keyboard using the input's window token
			// and closes the dialog.
			GonglueDetailFragment.performPostComment(this.fragment);
			GonglueDetailFragment.getCommentInput(this.fragment).clearFocus();
			this.fragment.inputMethodManager.hideSoftInputFromWindow(GonglueDetailFragment.getCommentInput(this.fragment).getWindowToken(), 0);
			GonglueDetailFragment.getCommentDialog(this.fragment).dismiss();
			break;
		// Tapping the bottom bar opens the comment dialog.
		case R.id.fragment_gonglue_comment_bottom_layout:
			this.fragment.displayDialog();
			break;
		case R.id.fragment_gonglue_comment_button:
			// The article id and title go under KEY_ARTICLE_ID and KEY_ARTICLE_TITLE into the
			// bundle that ProjectHelper.switchToDetailActivity passes along with
			// GonglueCommentListFragment's class name.
			Bundle bundle = new Bundle();
			bundle.putString("KEY_ARTICLE_ID", GonglueDetailFragment.getArticleId(this.fragment));
			bundle.putString("KEY_ARTICLE_TITLE", GonglueDetailFragment.getArticleTitle(this.fragment));
			ProjectHelper.switchToDetailActivity(this.fragment.getActivity(), GonglueCommentListFragment.class.getName(), bundle);
			break;
		case R.id.fragment_gonglue_back_button:
			GonglueDetailFragment.performGoBack(this.fragment);
			break;
		default:
			break;
		}
	}
}
