/*
 * Click listener bound to a finished-task fragment; its switch has only a default branch, so every
 * click is ignored.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.fragment.UserFinishedTaskFragment;

/**
 * 任务管理点击监听
 */
public class FinishedTaskClickListener implements View.OnClickListener {
	private final UserFinishedTaskFragment fragment;

	public FinishedTaskClickListener(UserFinishedTaskFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		default:
			break;
		}
	}
}
