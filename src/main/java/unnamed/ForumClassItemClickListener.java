/*
 * Opens a forum section when a row of the forum class list is tapped, passing the section's name,
 * its fid and "0" as the last argument.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.bradavia.android.entity.response.PostTypeEntity;
import com.bradavia.android.fragment.ForumClassFragment;
import com.bradavia.android.helper.ProjectHelper;

public class ForumClassItemClickListener implements AdapterView.OnItemClickListener {
    final ForumClassFragment fragment;

    public ForumClassItemClickListener(ForumClassFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Here the item is read from the list's adapter at the raw position, with no header offset
        // subtracted.
        PostTypeEntity entity = (PostTypeEntity) ForumClassFragment.getListView(fragment).getAdapter().getItem(position);
        ProjectHelper.switchToForumActivity(fragment.getActivity(), entity.getName(), entity.getFid(), "0");
    }
}
