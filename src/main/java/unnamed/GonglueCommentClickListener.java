/*
 * Handles the comment list screen's buttons by view id: btn_write opens the reply dialog,
 * btn_replay closes it and hides the keyboard, and btn_send checks and sends the reply typed into
 * the dialog.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.bradavia.android.R;
import com.bradavia.android.fragment.gonglue.GonglueCommentListFragment;
import com.renrelix.android.fw2.utils.AppHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.ToastHelper;

public class GonglueCommentClickListener implements OnClickListener {
	final GonglueCommentListFragment fragment;

	public GonglueCommentClickListener(GonglueCommentListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_replay:
			GonglueCommentListFragment.getReplyDialog(this.fragment).dismiss();
			AppHelper.hideSoftInputFromWindow(v);
			break;
		case R.id.btn_send:
			// The trimmed text is checked, so blank or whitespace-only replies only show a toast
			// and leave the dialog open.
			if (Helper.isEmpty(GonglueCommentListFragment.getReplyEditText(this.fragment).getText().toString().trim())) {
				ToastHelper.showToast("请输入回复内容！");
				return;
			}
			// The reply is sent first; then focus is cleared, the keyboard hidden and the dialog
			// closed.
			GonglueCommentListFragment.sendReply(this.fragment);
			GonglueCommentListFragment.getReplyEditText(this.fragment).clearFocus();
			this.fragment.inputMethodManager.hideSoftInputFromWindow(GonglueCommentListFragment.getReplyEditText(this.fragment).getWindowToken(), 0);
			GonglueCommentListFragment.getReplyDialog(this.fragment).dismiss();
			break;
		case R.id.btn_write:
			this.fragment.displayDialog();
			break;
		default:
			break;
		}
	}
}
