/*
 * Click listener that dismisses the dialog given at construction; the clicked view itself is
 * ignored.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 对话框按钮的点击事件
 */
public final class DialogCloseClickListener implements OnClickListener {

	final Dialog dialog;

	public DialogCloseClickListener(Dialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		this.dialog.dismiss();
	}
}
