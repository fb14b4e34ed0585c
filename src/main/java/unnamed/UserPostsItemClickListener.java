/*
 * Opens the forum post detail for a tapped row in a user's post list, tagged with the user-post
 * source column.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.bradavia.android.constants.SmpConstants.LANMU;
import com.bradavia.android.entity.response.PostEntity;
import com.bradavia.android.fragment.UserPostsFragment;
import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.utils.Helper;

/**
 * 某用户的帖子点击监听
 */
public class UserPostsItemClickListener implements AdapterView.OnItemClickListener {

	private final UserPostsFragment fragment;

	public UserPostsItemClickListener(UserPostsFragment userPostsFragment) {
		super();
		this.fragment = userPostsFragment;
	}

	@Override
	public void onItemClick(AdapterView<?> view, View target, int position, long id) {
		// ListView positions count header views first, so their number is subtracted before
		// indexing the adapter; with one header, tapping position 3 reads item 2.
		position = position - UserPostsFragment.getPostList(fragment).getRefreshableView().getHeaderViewsCount();
		PostEntity item = (PostEntity) UserPostsFragment.getPostList(fragment).getRefreshAdapter().getItem(position);
		if (Helper.isNotNull(item)) {
			// The thread id becomes a string by concatenation with an empty string.
			ProjectHelper.switchToForumPostDetail(fragment.getActivity(), item.getSubject(), item.getTid() + "", LANMU.SMP_USER_POST);
		}
	}
}
