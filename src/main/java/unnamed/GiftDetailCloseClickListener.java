/*
 * Handles a close click on the gift detail dialog. It dismisses the fragment's dialog first and
 * then finishes the hosting activity, so the whole screen is left, not just the dialog.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.fragment.gift.GiftDetailFragment;

public class GiftDetailCloseClickListener implements View.OnClickListener {
    final GiftDetailFragment giftDetailFragment;

    public GiftDetailCloseClickListener(GiftDetailFragment fragment) {
        giftDetailFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        GiftDetailFragment.getDialog(giftDetailFragment).dismiss();
        giftDetailFragment.getActivity().finish();
    }
}
