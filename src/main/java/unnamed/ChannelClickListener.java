package unnamed;

import android.view.View;

import com.bradavia.android.fragment.ForumPostListFragment;
import com.renrelix.android.fw2.utils.Helper;

public class ChannelClickListener implements View.OnClickListener {
  final ForumPostListFragment fragment;
  final int channelIndex;

  public ChannelClickListener(ForumPostListFragment forumPostListFragment, int index) {
    super();
    this.fragment = forumPostListFragment;
    channelIndex = index;
  }

  @Override
  public void onClick(View view) {
    // channelIndex is fixed at construction. A null entry at that index is ignored; otherwise the
    // channel's target opens by its ctype.
    if (Helper.isNotNull(ForumPostListFragment.getChannelDataList(fragment).get(channelIndex))) {
      ForumPostListFragment.callOpenChannelTarget(fragment,
          ForumPostListFragment.getChannelDataList(fragment).get(channelIndex).getCtype());
    }
  }
}
