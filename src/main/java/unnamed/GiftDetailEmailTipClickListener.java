/*
 * Opens an account tip page in GiftInfoFragment when the email tip in the gift detail dialog is
 * clicked. The page address is passed under the "Url" key of a new Bundle. The dialog is dismissed
 * only after the switch to GiftInfoFragment has been requested.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.bradavia.android.fragment.gift.GiftDetailFragment;
import com.bradavia.android.fragment.gift.GiftInfoFragment;
import com.bradavia.android.helper.ProjectHelper;

public class GiftDetailEmailTipClickListener implements View.OnClickListener {
    final GiftDetailFragment giftDetailFragment;

    public GiftDetailEmailTipClickListener(GiftDetailFragment fragment) {
        giftDetailFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("Url", "http://udb.example/account/tip?type=activeEmail");
        ProjectHelper.switchToDetailActivity(giftDetailFragment.getActivity(), GiftInfoFragment.class.getName(),
                bundle);
        GiftDetailFragment.getDialog(giftDetailFragment).dismiss();
    }
}
