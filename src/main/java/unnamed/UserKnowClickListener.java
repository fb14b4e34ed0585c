/*
 * Handles the buttons on the "my know" screen: back, search, more subscribed games and more of the
 * user's questions. Only the subscription link sends an analytics event, and none of these
 * navigations passes a source column.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.R;
import com.bradavia.android.fragment.GameSubscribleOnlyMineFragment;
import com.bradavia.android.fragment.SearchFragment;
import com.bradavia.android.fragment.UserAnswerFragment;
import com.bradavia.android.fragment.UserKnowFragment;
import com.bradavia.android.helper.ProjectHelper;

/**
 * 我的知道
 */
public class UserKnowClickListener implements View.OnClickListener {

	/**
	 * 构造函数
	 * 
	 * @param fragment
	 */
	public UserKnowClickListener(UserKnowFragment fragment) {
		super();
		this.fragment = fragment;
	}

	/**
	 * Declared after the constructor, which Java allows; the constructor still assigns this final
	 * field exactly once.
	 */
	private final UserKnowFragment fragment;

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.im_back:// 返回
			// Back goes through the fragment's host activity accessor rather than getActivity.
			UserKnowFragment.getHostActivity(fragment).onBackPressed();
			break;
		case R.id.ll_search:// 搜索
			ProjectHelper.switchToDetailActivity(fragment.getActivity(), SearchFragment.class.getName(), null);
			break;
		case R.id.tv_recommended_game_more:// 更多
			ProjectHelper.sendUMengEvent(fragment.getActivity(), "001", "游戏订阅更多");
			ProjectHelper.switchToDetailActivity(fragment.getActivity(), GameSubscribleOnlyMineFragment.class.getName(), null);
			break;
		case R.id.tv_my_question_more:// 我的问题查看更多
			ProjectHelper.switchToDetailActivity(fragment.getActivity(), UserAnswerFragment.class.getName(), null);
			break;
		default:
			break;
		}
	}
}
