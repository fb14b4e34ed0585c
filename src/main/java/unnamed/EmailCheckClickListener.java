package unnamed;

import android.os.Bundle;
import android.view.View;

import com.bradavia.android.fragment.GiftDetailFragment;
import com.bradavia.android.fragment.GiftInfoFragment;
import com.bradavia.android.helper.ProjectHelper;

/**
 * Button of the "verify your email first" dialog: opens the email activation page and closes the
 * dialog.
 */
public class EmailCheckClickListener implements View.OnClickListener {

    final GiftDetailFragment fragment;

    public EmailCheckClickListener(GiftDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("Url", "http://udb.example/account/tip?type=activeEmail");
        ProjectHelper.switchToDetailActivity(fragment.getActivity(), GiftInfoFragment.class.getName(), bundle);
        GiftDetailFragment.getDialog(fragment).dismiss();
    }
}
