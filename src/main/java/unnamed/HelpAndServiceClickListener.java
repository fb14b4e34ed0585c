/*
 * Routes taps on the help-and-service screen's three rows to the about page, the feedback page or
 * the app's own store listing. Each tap also sends an analytics event with id "001" and a label
 * naming the row.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.bradavia.android.R;
import com.bradavia.android.fragment.AboutUsFragment;
import com.bradavia.android.fragment.FeedBackFragment;
import com.bradavia.android.fragment.UserHelpAndServiceFragment;
import com.bradavia.android.helper.ProjectHelper;

/**
 * 帮助与服务
 */
public class HelpAndServiceClickListener implements View.OnClickListener {
	private final UserHelpAndServiceFragment fragment;

	/**
	 * 构造函数
	 * 
	 * @param userHelpAndServiceFragment
	 */
	public HelpAndServiceClickListener(UserHelpAndServiceFragment userHelpAndServiceFragment) {
		this.fragment = userHelpAndServiceFragment;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.lay_user_help_and_service_one:/* 关于搞趣 */
			ProjectHelper.switchToDetailActivity(fragment.getActivity(), AboutUsFragment.class.getName(), null);
			ProjectHelper.sendUMengEvent(fragment.getActivity(), "001", "关于搞趣");
			break;

		case R.id.lay_user_help_and_service_two:/* 意见反馈 */
			ProjectHelper.sendUMengEvent(fragment.getActivity(), "001", "意见反馈");
			ProjectHelper.switchToDetailActivity(fragment.getActivity(), FeedBackFragment.class.getName(), null);
			break;

		case R.id.lay_user_help_and_service_three:/* 为我加油 */
			ProjectHelper.sendUMengEvent(fragment.getActivity(), "001", "为我加油");
			String uri = "market://details?id=" + fragment.getActivity().getPackageName();
			Intent intent = new Intent();
			intent.setAction("android.intent.action.VIEW");// 给它设置系统定义好的动作
			Uri next = Uri.parse(uri);
			intent.setData(next);
			try {
				fragment.startActivity(intent);
			} catch (ActivityNotFoundException e) {
				// With no app that handles market: URIs, startActivity throws
				// ActivityNotFoundException; it is printed and the tap does nothing further.
				e.printStackTrace();
			}
			break;

		default:
			break;
		}
	}
}
