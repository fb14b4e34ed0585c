/*
 * Holds the ShareActivity it is built with and, on each click, passes it to
 * ShareActivity.shareToWeibo.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.activity.ShareActivity;

/**
 * Shares to Weibo through the Weibo client.
 */
public class WeiboShareClickListener implements View.OnClickListener {

    final ShareActivity activity;

    public WeiboShareClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShareActivity.shareToWeibo(activity);
    }
}
