/*
 * Opens the recommend entity given at construction when the ad view is tapped. The source is first
 * set to the forum detail ad.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.constants.SmpConstants;
import com.bradavia.android.entity.response.RecommendEntity;
import com.bradavia.android.fragment.ForumPostListFragment;
import com.bradavia.android.helper.ProjectHelper;
import com.bradavia.android.helper.SpmAgentHelper;
import com.renrelix.android.fw2.utils.Helper;

public class RecommendAdClickListener implements View.OnClickListener {
  final ForumPostListFragment fragment;
  final RecommendEntity       entity;

  public RecommendAdClickListener(ForumPostListFragment forumPostListFragment, RecommendEntity entity) {
    this.fragment = forumPostListFragment;
    this.entity = entity;
  }

  @Override
  public void onClick(View view) {
    // Passing either helper check is enough for the tap to go through.
    if (Helper.isNotEmpty(entity) || Helper.isNotNull(entity)) {
      SpmAgentHelper.setSource(SmpConstants.LANMU.SMP_FORUM_DETAIL,
                               SmpConstants.PINDAO.SMP_FORUM_DETAIL_AD);
      // The entity is handed on as a whole, and ProjectHelper decides what it opens.
      ProjectHelper.swichRecommend(fragment.getActivity(), entity);
    }
  }
}
