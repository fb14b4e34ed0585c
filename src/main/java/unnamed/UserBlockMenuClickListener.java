/*
 * Dispatches taps on the logged-in user center, by view id, to dialogs on the fragment or to
 * detail screens opened by fragment class name. Each handled case except the notification path
 * without born() sends an analytics event with id "001" before acting. Most navigations also pass
 * LANMU.SMP_USER_CENTER as the source column; the level-rules page and the login redirect use the
 * shorter overload without it.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.bradavia.android.R;
import com.bradavia.android.constants.SmpConstants.LANMU;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.fragment.ForumNotificationragment;
import com.bradavia.android.fragment.GameSubscribleOnlyMineFragment;
import com.bradavia.android.fragment.MyCollectedPostsFragment;
import com.bradavia.android.fragment.MyFriendsFragment;
import com.bradavia.android.fragment.MyPostsFragment;
import com.bradavia.android.fragment.UserBlockLoginedFragment;
import com.bradavia.android.fragment.UserFindFragment;
import com.bradavia.android.fragment.UserHelpAndServiceFragment;
import com.bradavia.android.fragment.UserKnowFragment;
import com.bradavia.android.fragment.UserLevExplainFragment;
import com.bradavia.android.fragment.UserSettingFragment;
import com.bradavia.android.fragment.UserTaskFragment;
import com.bradavia.android.fragment.UserToLoginFragment;
import com.bradavia.android.fragment.gift.GiftCenterFragment;
import com.bradavia.android.helper.ProjectHelper;
import com.bradavia.android.helper.SpmAgentHelper;

public class UserBlockMenuClickListener implements android.view.View.OnClickListener {
	private final UserBlockLoginedFragment fragment;

	/**
	 * 构造函数
	 * 
	 * @param fragment
	 */
	public UserBlockMenuClickListener(UserBlockLoginedFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		// A new menu entry needs its own case here; without one its id falls to default and the
		// tap does nothing.
		switch (v.getId()) {
		case R.id.imv_user_avater:// 修改头像
			ProjectHelper.sendUMengEvent(fragment.getActivity(), "001", "用户中心-修改头像");
			// The fragment's static accessors are the only way this listener reaches its dialogs;
			// the listener keeps no state beyond the fragment reference.
			UserBlockLoginedFragment.accessShowAvatarDialog(fragment);
			break;
		case R.id.imv_user_magic:// 换肤
			ProjectHelper.sendUMengEvent(fragment.getActivity(), "001", "用户中心-换肤");
			// SpmAgentHelper is given the user center as source before the dialog opens, while the
			// other cases pass the same constant directly to switchToDetailActivity instead.
			SpmAgentHelper.setSource(LANMU.SMP_USER_CENTER);
			UserBlockLoginedFragment.accessShowBackgroundDialog(fragment);
			break;
		case R.id.rel_user_message:/* 通知 */
			// Notifications open only when CurrentUser.getInstance().born() is true; otherwise the
			// tap goes to the login screen with no arguments and no analytics event.
			if (CurrentUser.getInstance().born()) {
				ProjectHelper.sendUMengEvent(fragment.getActivity(), "001", "通知");
				Bundle bundle = new Bundle();
				bundle.putInt("KEY_NOTIFY_TYPE", 1);
				// The four-argument overload carries the user center as source column; the branch
				// below uses the three-argument form with null arguments.
				ProjectHelper.switchToDetailActivity(fragment.getActivity(), ForumNotificationragment.class.getName(), bundle, LANMU.SMP_USER_CENTER);
			} else {
				ProjectHelper.switchToDetailActivity(fragment.getActivity(), UserToLoginFragment.class.getName(), null);
			}
			break;
		case R.id.tv_lev_explain:/* 等级规则 */
			ProjectHelper.sendUMengEvent(fragment.getActivity(), "001", "用户中心-等级规则");
			// This page opens without a source column.
			ProjectHelper.switchToDetailActivity(fragment.getActivity(), UserLevExplainFragment.class.getName(), null);
			break;

		case R.id.lin_game_subscribe:// << 游戏订阅
			ProjectHelper.sendUMengEvent(fragment.getActivity(), "001", "游戏订阅更多");
			// Game subscriptions, gifts, tasks, know, posts, collections, friends, discovery, help
			// and settings all follow one pattern: event first, then a detail activity with the
			// target fragment's class name, null arguments and the user center source.
			ProjectHelper.switchToDetailActivity(fragment.getActivity(), GameSubscribleOnlyMineFragment.class.getName(), null, LANMU.SMP_USER_CENTER);
			break;
		case R.id.lin_my_gif:// << 我的礼包
			ProjectHelper.sendUMengEvent(fragment.getActivity(), "001", "我的礼包");
			ProjectHelper.switchToDetailActivity(fragment.getActivity(), GiftCenterFragment.class.getName(), null, LANMU.SMP_USER_CENTER);
			break;

		case R.id.lin_unfinish_task:// 任务
			ProjectHelper.sendUMengEvent(fragment.getActivity(), "001", "我的任务");
			ProjectHelper.switchToDetailActivity(fragment.getActivity(), UserTaskFragment.class.getName(), null, LANMU.SMP_USER_CENTER);
			break;

		case R.id.txv_my_know:/* << 我的知道 */
			ProjectHelper.sendUMengEvent(fragment.getActivity(), "001", "我的知道");
			ProjectHelper.switchToDetailActivity(fragment.getActivity(), UserKnowFragment.class.getName(), null, LANMU.SMP_USER_CENTER);
			break;
		case R.id.txv_my_post:/* << 我的主题 */
			ProjectHelper.sendUMengEvent(fragment.getActivity(), "001", "用户中心-我的主题");
			ProjectHelper.switchToDetailActivity(fragment.getActivity(), MyPostsFragment.class.getName(), null, LANMU.SMP_USER_CENTER);
			break;
		case R.id.txv_my_collect:/* << 我的收藏 */
			ProjectHelper.sendUMengEvent(fragment.getActivity(), "001", "用户中心-我的收藏");
			ProjectHelper.switchToDetailActivity(fragment.getActivity(), MyCollectedPostsFragment.class.getName(), null, LANMU.SMP_USER_CENTER);
			break;
		case R.id.txv_my_friend:/* << 我的好友 */
			ProjectHelper.sendUMengEvent(fragment.getActivity(), "001", "用户中心-我的好友");
			ProjectHelper.switchToDetailActivity(fragment.getActivity(), MyFriendsFragment.class.getName(), null, LANMU.SMP_USER_CENTER);
			break;
		case R.id.txv_my_find:/* << 发现 */
			ProjectHelper.sendUMengEvent(fragment.getActivity(), "001", "发现");
			ProjectHelper.switchToDetailActivity(fragment.getActivity(), UserFindFragment.class.getName(), null, LANMU.SMP_USER_CENTER);
			break;
		case R.id.txv_help_and_service:/* << 帮助与服务 */
			ProjectHelper.sendUMengEvent(fragment.getActivity(), "001", "帮助与服务");
			ProjectHelper.switchToDetailActivity(fragment.getActivity(), UserHelpAndServiceFragment.class.getName(), null, LANMU.SMP_USER_CENTER);
			break;
		case R.id.txv_user_setting:/* << 设置 */
			ProjectHelper.sendUMengEvent(fragment.getActivity(), "001", "用户中心-设置");
			ProjectHelper.switchToDetailActivity(fragment.getActivity(), UserSettingFragment.class.getName(), null, LANMU.SMP_USER_CENTER);
			break;
		default:
			break;
		}
	};
}
