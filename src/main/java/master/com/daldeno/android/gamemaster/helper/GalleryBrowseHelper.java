package master.com.tmiao.android.gamemaster.helper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.renrelix.android.fw2.utils.ToastHelper;
import com.daldeno.android.gamemaster.sdk.R$id;

import java.io.File;

import wei.mark.standout.StandOutWindow;

/**
 * Sharing of a picture (a screenshot) from the share bar (master_pop_seft_define_share).
 */
public class GalleryBrowseHelper {

	/** Share entries of the bar and the app and screen each hands the picture to; "more" asks the system. */
	private static final int[] ENTRY_IDS = { R$id.lnl_friend, R$id.lnl_weixin, R$id.lnl_qq, R$id.lnl_weibo, R$id.lnl_more };
	private static final String[][] ENTRY_TARGETS = {
			{ "com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI" },
			{ "com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI" },
			{ "com.tencent.mobileqq", "com.tencent.mobileqq.activity.JumpActivity" },
			{ "com.sina.weibo", "com.sina.weibo.EditActivity" },
			null };

	/** Binds the bar's entries to share the picture; closeOnShare: the bar closes after a share. */
	public static void initShareAppUI(View shareView, final Context context, final File picture, final boolean closeOnShare) {
		for (int i = 0; i < ENTRY_IDS.length; i++) {
			final String[] target = ENTRY_TARGETS[i];
			shareView.findViewById(ENTRY_IDS[i]).setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					sharePicture(context, picture, target);
					if (closeOnShare) {
						MasterPopHelper.destroyPopWindow();
					}
				}
			});
		}
	}

	/** target null: the system's chooser. A target app that is not installed gets a hint. */
	static void sharePicture(Context context, File picture, String[] target) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.setType("image/*");
		send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picture));
		if (target == null) {
			send = Intent.createChooser(send, null);
		} else if (isShareAppInstalled(context, target[0])) {
			send.setComponent(new ComponentName(target[0], target[1]));
		} else {
			if (context instanceof StandOutWindow) {
				MasterToastHelper.showToastAtWindow((StandOutWindow) context, "没有安装相应的程序");
			} else {
				ToastHelper.showToast("没有安装相应的程序");
			}
			return;
		}
		send.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(send);
	}

	private static boolean isShareAppInstalled(Context context, String packageName) {
		for (ResolveInfo app : MasterPopHelper.getShareApps(context)) {
			if (packageName.equals(app.activityInfo.packageName)) {
				return true;
			}
		}
		return false;
	}
}
