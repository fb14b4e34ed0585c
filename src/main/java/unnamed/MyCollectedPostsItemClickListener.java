/*
 * Opens the forum post detail for a tapped collected post. It maps the adapter position past the
 * header views to the list adapter's item and tags the screen with the collected-posts source.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.bradavia.android.constants.SmpConstants;
import com.bradavia.android.entity.response.PostEntity;
import com.bradavia.android.fragment.MyCollectedPostsFragment;
import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.utils.Helper;

/**
 * <p>
 * Description:我的收藏(帖子)点击监听<br>
 * </p>
 */
public class MyCollectedPostsItemClickListener implements AdapterView.OnItemClickListener {

	/** 我的收藏(帖子)点击所在的fragment */
	final MyCollectedPostsFragment fragment;

	public MyCollectedPostsItemClickListener(MyCollectedPostsFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		int headerViews = MyCollectedPostsFragment.getListView(fragment)
				.getRefreshableView().getHeaderViewsCount();
		// Header views come first, so with one header, position 3 reads adapter item 2.
		int count = position - headerViews;
		final PostEntity post = (PostEntity) MyCollectedPostsFragment.getListView(
				fragment).getRefreshAdapter().getItem(count);
		// A null item opens nothing.
		if (Helper.isNotNull(post)) {
			ProjectHelper.switchToForumPostDetail(fragment.getActivity(),
					post.getTitle(), "" + post.getPostId(),
					SmpConstants.LANMU.SMP_COLLECT_POST);
		}
	}

}
