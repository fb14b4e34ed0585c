package unnamed;

import android.view.View;

import com.bradavia.android.fragment.GiftListFragment;
import com.renrelix.android.fw2.utils.Helper;

/**
 * The search button shows while the gift search box has focus, and stays while it holds text.
 */
public class GiftListFocusListener implements View.OnFocusChangeListener {

    final GiftListFragment fragment;

    public GiftListFocusListener(GiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus || Helper.isNotEmpty(fragment.getSearchEditText().getText().toString())) {
            fragment.getSearchTextView().setVisibility(View.VISIBLE);
        } else {
            fragment.getSearchTextView().setVisibility(View.GONE);
        }
    }
}
