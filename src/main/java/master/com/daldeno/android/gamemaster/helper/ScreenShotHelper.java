package master.com.tmiao.android.gamemaster.helper;

import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;

import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.ResourceHelper;
import com.daldeno.android.gamemaster.sdk.R$string;

import java.io.File;
import java.io.IOException;

import master.com.tmiao.android.gamemaster.service.TakeScreenShotService$ResultListener;

import wei.mark.standout.ui.Window;

/**
 * Screenshots of the screen in front. The system's screencap runs through su, so a shot needs a
 * rooted device; elsewhere it fails with the no-root hint. The launcher is hidden while a shot is
 * taken, and a finished shot is offered to share in a bar under it.
 */
public class ScreenShotHelper {

	/** The launcher window of the shot under way (initView), the anchor of the share bar. */
	private static Window shotWindow;
	private static File browseFile;
	private static PopupWindow browsePop;

	/** The folder of the shots, ending in a separator; made when missing. */
	public static String getScreenShotSavePath() {
		File folder = new File(Environment.getExternalStorageDirectory(), "GameMaster" + File.separator + "ScreenShot");
		folder.mkdirs();
		return folder.getPath() + File.separator;
	}

	/**
	 * Takes a shot into savePath. 0: taken; -1: no root; -2: screencap failed. The listener hears
	 * the result on the main thread, so it may show it in a window.
	 */
	public static int takeScreenShotWithRoot(final String savePath, final TakeScreenShotService$ResultListener listener) {
		if (!MasterHelper.isRooted()) {
			postResult(listener, ResourceHelper.getString(R$string.master_hint_no_root));
			return -1;
		}
		try {
			Process process = Runtime.getRuntime().exec(new String[] { "su", "-c", "screencap -p " + savePath });
			if (process.waitFor() == 0 && new File(savePath).exists()) {
				postResult(listener, null);
				return 0;
			}
		} catch (IOException e) {
			e.printStackTrace();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
		}
		postResult(listener, ResourceHelper.getString(R$string.master_hint_screenshot_fail));
		return -2;
	}

	/** failReason null: success. */
	private static void postResult(final TakeScreenShotService$ResultListener listener, final String failReason) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (Helper.isNull(failReason)) {
					listener.resultSuccess(0);
				} else {
					listener.resultFail(failReason);
				}
			}
		});
	}

	/** A shot starts: the launcher hides so that it is not in the picture. */
	public static void initView(Window window) {
		shotWindow = window;
		if (Helper.isNotNull(window)) {
			window.setVisibility(View.INVISIBLE);
		}
	}

	/** The shot is over: the launcher shows again. */
	public static void screenShotFinish() {
		if (Helper.isNotNull(shotWindow)) {
			shotWindow.setVisibility(View.VISIBLE);
		}
	}

	/** Offers the shot to share, in the share bar under the launcher. */
	public static void showScreenShotBrowse(File shotFile) {
		if (Helper.isNull(shotWindow)) {
			return;
		}
		browseFile = shotFile;
		MasterPopHelper.showSeftSharePop(shotWindow, shotWindow.getContext(), shotFile.getPath());
		browsePop = MasterPopHelper.getPopWindow();
	}

	/** After a rotation, the share bar still open is laid out again for the new screen. */
	public static void reShowShotBrowse() {
		if (Helper.isNotNull(browsePop) && browsePop == MasterPopHelper.getPopWindow() && browsePop.isShowing()) {
			showScreenShotBrowse(browseFile);
		}
	}
}
