/*
 * Hides the fragment's type layout on every focus change, when that layout exists and is shown.
 * hasFocus is not read, so losing focus hides the layout too.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.fragment.ForumPostingFragment;
import com.renrelix.android.fw2.utils.Helper;

public class PostingFocusListener implements View.OnFocusChangeListener {
    final ForumPostingFragment fragment;

    public PostingFocusListener(ForumPostingFragment forumPostingFragment) {
        this.fragment = forumPostingFragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (Helper.isNotNull(ForumPostingFragment.getTypeLayout(fragment))
                && ForumPostingFragment.getTypeLayout(fragment).isShown()) {
            ForumPostingFragment.getTypeLayout(fragment).setVisibility(View.GONE);
        }
    }
}
