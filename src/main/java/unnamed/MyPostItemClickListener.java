/*
 * Opens the post detail screen for a tapped row in the user's own post list. The tapped position
 * is shifted past headers before the adapter lookup, and rows with no post are ignored.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.bradavia.android.constants.SmpConstants;
import com.bradavia.android.entity.response.PostEntity;
import com.bradavia.android.fragment.MyPostsFragment;
import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.utils.Helper;

public class MyPostItemClickListener implements AdapterView.OnItemClickListener
{
	final MyPostsFragment fragment;
	
	public MyPostItemClickListener(MyPostsFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        position = position - MyPostsFragment.getPostListView(fragment).getRefreshableView().getHeaderViewsCount();
        PostEntity post = (PostEntity)MyPostsFragment.getPostListView(fragment).getRefreshAdapter().getItem(position);
        // The post id is passed as a string built by appending getPostId to an empty
        // StringBuilder.
        if(Helper.isNotNull(post))
            ProjectHelper.switchToForumPostDetail(fragment.getActivity(), post.getTitle(), (new StringBuilder()).append(post.getPostId()).toString(), SmpConstants.LANMU.SMP_MY_POST);
    }
}
