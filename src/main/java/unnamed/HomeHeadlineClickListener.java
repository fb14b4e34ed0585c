/*
 * Opens the headline currently shown on the home page. It records an analytics event, takes the
 * headline at the fragment's current index, and picks the destination screen from the headline's
 * numeric type.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.entity.response.HeadlinesEntity;
import com.bradavia.android.fragment.HomePagerFragment;
import com.bradavia.android.helper.ProjectHelper;

/**
 * <p>
 * Description:首页头条点击事件<br>
 * </p>
 */
public class HomeHeadlineClickListener implements View.OnClickListener {

	/** 首页头条所属的fragment */
	final HomePagerFragment fragment;

	public HomeHeadlineClickListener(HomePagerFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		ProjectHelper.sendUMengEvent(fragment.getActivity(), "002", "我要上头条");
		// The headline index is the one HomeBannerHandler advances and wraps, so the click follows
		// the headline on screen.
		HeadlinesEntity headlines = (HeadlinesEntity) HomePagerFragment.getHeadlines(fragment).get(HomePagerFragment.getHeadlineIndex(fragment));

		// getType must be a decimal string, or parseInt throws. Types other than 1 to 4 open
		// nothing, although the event is already sent.
		switch (Integer.parseInt(headlines.getType())) {
		case 1:// 帖子
			ProjectHelper.switchToForumPostDetail(v.getContext(),
					headlines.getTitle(), headlines.getId(), "0");
			break;
		case 2:// 链接
			ProjectHelper.openUrlWithWebNavigation(v.getContext(),
					headlines.getUrl(), headlines.getTitle());
			break;
		case 3:// 礼包
			ProjectHelper.switchToGiftDetail(v.getContext(), headlines.getId(),
					"0");
			break;
		case 4:// 活动
			ProjectHelper.switchToActivityDetail(v.getContext(),
					headlines.getId(), "");
			break;
		default:
			break;
		}
	}
}
