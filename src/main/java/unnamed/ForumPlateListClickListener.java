/*
 * Requests the first page of plates when the view is clicked, with a login gate for one forum. For
 * forum id "88888" it checks born() first and opens the login fragment when that is false. Every
 * other id goes straight to requestPlates with 10001.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.fragment.ForumPlateListFragment;
import com.bradavia.android.fragment.UserToLoginFragment;
import com.bradavia.android.helper.ProjectHelper;

public class ForumPlateListClickListener implements View.OnClickListener {
    final ForumPlateListFragment fragment;

    public ForumPlateListClickListener(ForumPlateListFragment fragment)
    {
        this.fragment = fragment;
    }

    /**
     * equals is called on the literal, so a null forum id takes the ungated outer else. Neither
     * branch changes the page number.
     */
    public void onClick(View view) {
        // Forum "88888" can only be loaded by a signed-in user
        if ("88888".equals(ForumPlateListFragment.getForumFid(this.fragment))) {
            if (!CurrentUser.getInstance().born())
                ProjectHelper.switchToDetailActivity(fragment.getActivity(),
                        UserToLoginFragment.class.getName(), null);

            else
                ForumPlateListFragment.requestPlates(fragment, 10001);
        }
        else
            ForumPlateListFragment.requestPlates(fragment, 10001);
    }
}
