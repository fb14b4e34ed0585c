package unnamed;

import android.view.View;

import com.bradavia.android.activity.ShareActivity;

/**
 * Shares to QQ Zone through ShareSDK.
 */
public class QqShareClickListener implements View.OnClickListener {

    final ShareActivity activity;

    public QqShareClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // ShareSDK's platform name for QQ Zone.
        ShareActivity.shareByPlatform(activity, "QZone");
    }
}
