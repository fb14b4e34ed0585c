/*
 * Opens a post's comment list when a row of ForumDebateFragment's pull-to-refresh list is tapped.
 * The adapter position is corrected for header views, and the entity at that index is read from
 * the refresh adapter. Its debate type and post id, plus the fragment's debate id, go in a Bundle
 * to ForumDebateCommentListFragment through ProjectHelper.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.bradavia.android.entity.response.ForumDebateEntity;
import com.bradavia.android.fragment.ForumDebateCommentListFragment;
import com.bradavia.android.fragment.ForumDebateFragment;
import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.utils.Helper;

public class ForumDebateItemClickListener implements AdapterView.OnItemClickListener {
    final ForumDebateFragment fragment;

    public ForumDebateItemClickListener(ForumDebateFragment fragment) {
        this.fragment = fragment;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // Header rows shift the adapter position
        int index = position - ForumDebateFragment.getListView(this.fragment).getRefreshableView()
                .getHeaderViewsCount();
        // With one header, position 0 gives -1 and is ignored, while position 3 reads item 2.
        if (index < 0) {
            return;
        }
        ForumDebateEntity entity = (ForumDebateEntity) ForumDebateFragment.getListView(this.fragment)
                .getRefreshAdapter().getItem(index);

        // A null entity opens nothing.
        if (Helper.isNotNull(entity)) {
            Bundle bundle = new Bundle();
            bundle.putInt("KEY_DEBATE_TYPE", entity.getDebateType());
            bundle.putString("KEY_POST_ID", entity.getPostId());
            bundle.putString("KEY_DEBATE_ID", ForumDebateFragment.getDebateId(this.fragment));
            ProjectHelper.switchToDetailActivity(this.fragment.getActivity(),
                    ForumDebateCommentListFragment.class.getName(), bundle);
        }
    }
}
