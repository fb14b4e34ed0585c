/*
 * Opens the tapped row of the forum post list. The ad row opens the recommend link, and any other
 * row opens its post's detail screen.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.bradavia.android.constants.SmpConstants;
import com.bradavia.android.entity.response.PostEntity;
import com.bradavia.android.fragment.ForumPostListFragment;
import com.bradavia.android.helper.ProjectHelper;
import com.bradavia.android.helper.SpmAgentHelper;
import com.renrelix.android.fw2.utils.Helper;

public class ForumListItemClickListener implements AdapterView.OnItemClickListener {
  final ForumPostListFragment fragment;

  public ForumListItemClickListener(ForumPostListFragment forumPostListFragment) {
    this.fragment = forumPostListFragment;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // A tap at position 1 does nothing here.
    if (position != 1) {
      // Position 7 is handled as the ad row only while an mRecommendEntity exists. Without one,
      // position 7 opens a post like any other row.
      if (Helper.isNotNull(fragment.mRecommendEntity) && position == 7) {
        // The source is set to the forum detail list before the link opens.
        SpmAgentHelper.setSource(SmpConstants.LANMU.SMP_FORUM_DETAIL,
                                 SmpConstants.PINDAO.SMP_FORUM_DETAIL_LIST);
        ProjectHelper.openUrlWithIntent(fragment.getActivity(), fragment.mRecommendEntity
            .getRecommendLink());
        // An analytics event records the ad tap after the link is opened.
        ProjectHelper.sendUMengEvent(fragment.getActivity(), "001",
                                     "论坛-列表广告");
      } else {
        // The adapter's item list is indexed by the list position minus the refreshable view's
        // header count. With 2 headers, position 3 reads item 1.
        PostEntity postEntity =
            (PostEntity) ForumPostListFragment.getPostListView(fragment).getRefreshAdapter().getItemList().get(position
                                                                                          - ForumPostListFragment.getPostListView(fragment)
                .getRefreshableView().getHeaderViewsCount());
        // The post id is turned into a String by concatenating it with an empty string.
        ProjectHelper.switchToForumPostDetail(fragment.getActivity(), postEntity
            .getTitle(), postEntity.getPostId() + "", SmpConstants.LANMU.SMP_FORUM_DETAIL,
                                              SmpConstants.PINDAO.SMP_FORUM_DETAIL_LIST);
      }
    }
  }
}
