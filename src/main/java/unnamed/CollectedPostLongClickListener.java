/*
 * Turns a long press on a collected post into a confirm dialog. The row position is shifted past
 * list headers, the post is read from the refresh adapter, and the same index goes to
 * CancelCollectPostListener, which removes that row once the dialog is confirmed.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.bradavia.android.R;
import com.bradavia.android.entity.response.PostEntity;
import com.bradavia.android.fragment.MyCollectedPostsFragment;
import com.renrelix.android.fw2.utils.DialogHelper;
import com.renrelix.android.fw2.utils.Helper;

public class CollectedPostLongClickListener implements AdapterView.OnItemLongClickListener
{
    final MyCollectedPostsFragment fragment;

    public CollectedPostLongClickListener(MyCollectedPostsFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
    {
        boolean consumed = false;
        // List positions count header rows, so with one header a press on row 3 maps to adapter
        // item 2.
        position = position - MyCollectedPostsFragment.getListView(fragment).getRefreshableView().getHeaderViewsCount();
        PostEntity postEntity = (PostEntity) MyCollectedPostsFragment.getListView(fragment).getRefreshAdapter().getItem(position);
        // No post at that index means the press is not consumed (false), so no dialog opens.
        if (Helper.isNull(postEntity))
            return consumed;
        String postId = postEntity.getPostId();
        DialogHelper.showConfirmDialog(fragment.getActivity(), "取消收藏帖子", "确定要取消对这篇帖子的收藏吗？", true, R.string.dialog_positive, new CancelCollectPostListener(this, postId, position), R.string.dialog_negative, null);
        return true;
    }
}
