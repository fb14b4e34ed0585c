/*
 * Opens a post's detail when a row in a forum class post list is tapped. It passes the post title,
 * the post id as a string and the class-post column.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.bradavia.android.constants.SmpConstants;
import com.bradavia.android.entity.response.PostEntity;
import com.bradavia.android.fragment.ForumClassPostListFragment;
import com.bradavia.android.helper.ProjectHelper;

public class ForumClassPostListItemClickListener implements AdapterView.OnItemClickListener {
    final ForumClassPostListFragment fragment;

    public ForumClassPostListItemClickListener(ForumClassPostListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The header-view count is subtracted from the position, so with one header position 1
        // reads item 0, and each extra header shifts the index by one more.
        PostEntity item = (PostEntity) ForumClassPostListFragment.getListView(fragment).getRefreshAdapter().getItemList().get(position - ForumClassPostListFragment.getListView(fragment).getRefreshableView().getHeaderViewsCount());
        ProjectHelper.switchToForumPostDetail(fragment.getActivity(), item.getTitle(), String.valueOf(item.getPostId()), SmpConstants.LANMU.SMP_CLASS_POST);
    }
}
