/*
 * Opens the detail screen of a post tapped in the fragment's top list. The item is found by
 * subtracting the top list's header count from the position, and the detail screen is opened with
 * the forum detail top source.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.bradavia.android.constants.SmpConstants;
import com.bradavia.android.entity.response.PostEntity;
import com.bradavia.android.fragment.ForumPostListFragment;
import com.bradavia.android.helper.ProjectHelper;

public class PostItemClickListener implements AdapterView.OnItemClickListener {
  final ForumPostListFragment fragment;

  public PostItemClickListener(ForumPostListFragment forumPostListFragment) {
    this.fragment = forumPostListFragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    PostEntity postEntity =
        (PostEntity) ForumPostListFragment.getTopListView(fragment).getAdapter()
            .getItem(position - ForumPostListFragment.getTopListView(fragment).getHeaderViewsCount());
    // The post id is turned into a String by concatenating it with an empty string.
    ProjectHelper.switchToForumPostDetail(fragment.getActivity(), postEntity
        .getTitle(), postEntity.getPostId() + "", SmpConstants.LANMU.SMP_FORUM_DETAIL,
                                          SmpConstants.PINDAO.SMP_FORUM_DETAIL_TOP);
  }
}
