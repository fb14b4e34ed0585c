/*
 * Clicks are routed by view id. Four ids pass MasterPopHelper.shareText a target activity class,
 * the text, the context, that app's package and the toast choice, and the "more" id builds its own
 * send intent. Whatever the id, the click ends by closing the popup MasterPopHelper tracks.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.daldeno.android.gamemaster.sdk.R$id;

import master.com.tmiao.android.gamemaster.helper.MasterPopHelper;
import master.com.tmiao.android.gamemaster.ui.window.LaunchWindow;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;

/**
 * Entries of the floating window's text share panel: each hands the text to that app's share
 * screen (WeChat Moments, WeChat, QQ, Weibo) or, for "more", to the system chooser; then the panel
 * closes.
 */
public class SelfShareClickListener implements View.OnClickListener {

    final String shareContent;
    final Context context;

    public SelfShareClickListener(String shareContent, Context context) {
        this.shareContent = shareContent;
        this.context = context;
    }

    @Override
    public void onClick(View v) {
        // A floating window shows the "not installed" toast inside itself.
        boolean plainToast = !(context instanceof LaunchWindow || context instanceof PluginsWindow);
        switch (v.getId()) {
            case R$id.lnl_friend:
                // WeChat Moments and the WeChat chat entry share one package and differ only in
                // the activity class passed first.
                MasterPopHelper.shareText("com.tencent.mm.ui.tools.ShareToTimeLineUI", shareContent, context,
                        "com.tencent.mm", plainToast);
                break;
            case R$id.lnl_weixin:
                MasterPopHelper.shareText("com.tencent.mm.ui.tools.ShareImgUI", shareContent, context,
                        "com.tencent.mm", plainToast);
                break;
            case R$id.lnl_qq:
                MasterPopHelper.shareText("com.tencent.mobileqq.activity.JumpActivity", shareContent, context,
                        "com.tencent.mobileqq", plainToast);
                break;
            case R$id.lnl_weibo:
                MasterPopHelper.shareText("com.sina.weibo.EditActivity", shareContent, context,
                        "com.sina.weibo", plainToast);
                break;
            case R$id.lnl_more:
                Intent send = new Intent(Intent.ACTION_SEND);
                send.setType("text/plain");
                send.putExtra(Intent.EXTRA_TEXT, shareContent);
                // A null title leaves the chooser's heading to the system.
                Intent chooser = Intent.createChooser(send, null);
                // The flag goes on the chooser, the intent actually started; a context that is not
                // an Activity, such as a floating window, needs FLAG_ACTIVITY_NEW_TASK to start
                // one.
                chooser.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(chooser);
                break;
            // Other ids share nothing but still reach the close below.
            default:
                break;
        }
        MasterPopHelper.destroyPopWindow();
    }
}
