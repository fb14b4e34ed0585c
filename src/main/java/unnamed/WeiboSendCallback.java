package unnamed;

import android.os.Bundle;

import com.bradavia.android.R;
import com.bradavia.android.activity.ShareActivity;
import com.bradavia.android.helper.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.exception.WeiboException;
import com.renrelix.android.fw2.utils.ToastHelper;

/**
 * Authorisation result of a Weibo share: a new valid token is kept for the next share. The share
 * result itself comes back through ShareActivity.onResponse.
 */
public class WeiboSendCallback implements WeiboAuthListener {

    final ShareActivity activity;

    public WeiboSendCallback(ShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Bundle values) {
        Oauth2AccessToken token = Oauth2AccessToken.parseAccessToken(values);
        if (token.isSessionValid()) {
            AccessTokenKeeper.writeAccessToken(activity.getApplicationContext(), token);
        }
    }

    @Override
    public void onWeiboException(WeiboException e) {
        ToastHelper.showToast(R.string.share_fail);
    }

    @Override
    public void onCancel() {
        ToastHelper.showToast(R.string.share_cancel);
    }
}
