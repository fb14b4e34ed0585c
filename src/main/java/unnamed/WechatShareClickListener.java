package unnamed;

import android.view.View;

import com.bradavia.android.activity.ShareActivity;

/**
 * Shares to WeChat Moments through ShareSDK.
 */
public class WechatShareClickListener implements View.OnClickListener {

    final ShareActivity activity;

    public WechatShareClickListener(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // ShareSDK's platform name for WeChat Moments.
        ShareActivity.shareByPlatform(activity, "WechatMoments");
    }
}
