/*
 * Handles taps on the home page's recommended post list. It turns the adapter position into an
 * index into the fragment's posts by subtracting the list's header views, then sends an analytics
 * event. It then opens a post, gift, activity or guide detail screen according to the post's type
 * string. Every screen is tagged with the home source and the maybe-like channel.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.bradavia.android.constants.SmpConstants;
import com.bradavia.android.entity.response.PostEntity;
import com.bradavia.android.fragment.HomePagerFragment;
import com.bradavia.android.helper.ProjectHelper;
import com.bradavia.android.helper.SpmAgentHelper;
import com.renrelix.android.fw2.utils.Helper;

/**
 * <p>
 * Description:首页内容列表点击事件<br>
 * </p>
 */
public class HomeListItemClickListener implements AdapterView.OnItemClickListener {

	/** 首页内容列表所属的fragment */
	final HomePagerFragment mFragment;

	public HomeListItemClickListener(HomePagerFragment fragment) {
		this.mFragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		int headerCount = HomePagerFragment.getRefreshListView(mFragment)
				.getRefreshableView().getHeaderViewsCount();
		// Adapter positions count header views first, and taps on a header return here. With 2
		// headers, position 5 reads posts index 3.
		if (position < headerCount) {
			return;
		}
		final PostEntity post = mFragment.posts.get(position
				- headerCount);

		if (Helper.isNotNull(post)) {
			ProjectHelper.sendUMengEvent(mFragment.getActivity(), "001", "首页推荐帖子点击");
			
			// equals is called on getTypes(), so the type must be non-null. Values other than "1"
			// to "4" open nothing after the event is sent.
			if (post.getTypes().equals("1")) {
				ProjectHelper.switchToForumPostDetail(mFragment.getActivity(),
						post.getTitle(), post.getPostId(),
						SmpConstants.LANMU.SMP_HOME,
						SmpConstants.PINDAO.SMP_HOME_MAYBE_LIKE);

			} else if (post.getTypes().equals("3")) {
				ProjectHelper.switchToGiftDetail(mFragment.getActivity(),
						post.getPostId(), SmpConstants.LANMU.SMP_HOME,
						SmpConstants.PINDAO.SMP_HOME_MAYBE_LIKE);
			} else if (post.getTypes().equals("4")) {
				ProjectHelper.switchToActivityDetail(
						mFragment.getActivity(), post.getPostId(),
						SmpConstants.LANMU.SMP_HOME,
						SmpConstants.PINDAO.SMP_HOME_MAYBE_LIKE);
			} else if (post.getTypes().equals("2")) {
				// Only this branch sets the tracking source separately, since
				// switchToGonglueDetail takes just the id while the other helpers receive source
				// and channel as arguments.
				SpmAgentHelper.setSource(SmpConstants.LANMU.SMP_HOME,
						SmpConstants.PINDAO.SMP_HOME_MAYBE_LIKE);
				ProjectHelper.switchToGonglueDetail(mFragment.getActivity(), post
						.getPostId());
			}
		}
	}
}
