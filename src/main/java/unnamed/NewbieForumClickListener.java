/*
 * Opens the forum screen for one fixed board. It stores the board id in preferences under
 * KEY_PLATE_ID and passes the same id and a fixed board name as extras to ForumActivity. It then
 * starts that activity from the fragment's activity with a slide-right animation.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.bradavia.android.R;
import com.bradavia.android.activity.ForumActivity;
import com.bradavia.android.fragment.UserTaskDetailFragment;
import com.renrelix.android.fw2.utils.PreferencesHelper;

public class NewbieForumClickListener implements View.OnClickListener {

	final UserTaskDetailFragment	fragment;

	public NewbieForumClickListener(UserTaskDetailFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// This id and the one put in the bundle below are the same literal and must stay equal.
		PreferencesHelper.getInstance().putString("KEY_PLATE_ID", "191");
		// 跳转界面传递参数
		Bundle bundle = new Bundle();
		bundle.putString("KEY_FORUM_PLATE_NAME",
				"新手报道区");
		bundle.putString("KEY_FORUM_PLATE_ID",
				"191");
		Intent intent = new Intent(this.fragment.getActivity(),
				ForumActivity.class);
		intent.putExtras(bundle);
		this.fragment.getActivity().startActivity(intent);
		if (this.fragment.getActivity() instanceof Activity) {
			((Activity) this.fragment.getActivity()).overridePendingTransition(
					R.anim.base_slide_right_in, R.anim.base_slide_right_out);
		}

	}

}
