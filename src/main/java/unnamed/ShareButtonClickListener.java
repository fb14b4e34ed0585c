package unnamed;

import android.view.View;

import com.bradavia.android.activity.ShareActivity;

/**
 * Cancel button of the share sheet: closes it without sharing.
 */
public class ShareButtonClickListener implements View.OnClickListener {

    final ShareActivity activity;

    public ShareButtonClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
