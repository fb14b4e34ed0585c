package unnamed;

import android.view.View;

import com.bradavia.android.fragment.GiftDetailFragment;

/**
 * "知道了" of the notice that the gift cannot be had in this client: closes the notice and the
 * detail screen, which has nothing else to show.
 */
public class DismissClickListener implements View.OnClickListener {

    final GiftDetailFragment fragment;

    public DismissClickListener(GiftDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        GiftDetailFragment.getDialog(fragment).dismiss();
        fragment.getActivity().finish();
    }
}
