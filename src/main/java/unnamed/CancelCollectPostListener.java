/*
 * Handles the positive button of the uncollect dialog built by CollectedPostLongClickListener,
 * which supplies the post id and the adapter index of the row. It sends the uncollect request
 * through the owning fragment, then drops that row from the shared list adapter and refreshes it.
 */
package unnamed;

import android.content.DialogInterface;

import com.bradavia.android.fragment.MyCollectedPostsFragment;
import com.bradavia.android.helper.ProjectHelper;

import java.util.HashMap;

class CancelCollectPostListener implements DialogInterface.OnClickListener
{
    final CollectedPostLongClickListener owner;
    final String postId;
    final int position;

    CancelCollectPostListener(CollectedPostLongClickListener longClickListener, String id, int index)
    {
        owner = longClickListener;
        postId = id;
        position = index;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // Request parameters: operate "0" with tid set to the post id; the request is tagged with
        // code 1001 for the fragment's response handling.
        HashMap<String, String> hashmap = new HashMap<String, String>();
        hashmap.put("m", "home");
        hashmap.put("a", "AddDelThread");
        hashmap.put("operate", "0");
        hashmap.put("tid", postId);
        owner.fragment.get(ProjectHelper.getUserAgent1(), "http://appassistantapi.example/index.php?isdrivers=1", hashmap, Integer.valueOf(1001));
        // The row is removed right after the request is issued, without waiting for its result, so
        // position must still be the header-adjusted index used when the dialog opened.
        MyCollectedPostsFragment.getListView(owner.fragment).getRefreshAdapter().getItemList().remove(position);
        MyCollectedPostsFragment.getListView(owner.fragment).getRefreshAdapter().notifyDataSetChanged();
    }
}
