/*
 * Closes the post detail screen's font dialog on any click of the view it is attached to.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.fragment.ForumPostDetailFragment;

public class ForumPostMenuDismissListener implements View.OnClickListener {

    final ForumPostDetailFragment fragment;

    public ForumPostMenuDismissListener(ForumPostDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        ForumPostDetailFragment.getFontDialog(fragment).dismiss();
    }
}
