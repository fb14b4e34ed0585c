/*
 * Fills the subscription search field with the text stored as the clicked tag view's tag.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.fragment.GameSubscribleSearchFragment;
import com.renrelix.android.fw2.utils.Helper;

public class GameSubscribleSearchTagClickListener implements View.OnClickListener {
    final GameSubscribleSearchFragment fragment;

    public GameSubscribleSearchTagClickListener(GameSubscribleSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // The cast requires each tag view's tag to be a String or null.
        String text = (String) v.getTag();
        // A null or empty tag leaves the field's current text unchanged.
        if (Helper.isNotEmpty(text)) {
            GameSubscribleSearchFragment.getSearchEditText(this.fragment).setText(text);
        }
    }
}
