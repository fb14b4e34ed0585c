/*
 * Shows short text messages as PopupWindows drawn over a StandOut floating window instead of
 * system toasts. showToastAtWindow looks up the window with id 1001 and falls back to 1000, then
 * inflates the toast layout and places it with getToastOffset. It posts a ToastDismissRunnable
 * after the given delay, which is 1500 ms by default.
 */
package master.com.tmiao.android.gamemaster.helper;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renrelix.android.fw2.utils.Helper;
import com.daldeno.android.gamemaster.sdk.R;

import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;

import unnamed.ToastDismissRunnable;

import wei.mark.standout.StandOutWindow;
import wei.mark.standout.ui.Window;

/**
 * 在悬浮窗上显示Toast提示的帮助类
 */
public class MasterToastHelper {

	public MasterToastHelper() {
		
	}
	
	public static void showToastAtWindow(StandOutWindow window, String msg) {
        showToastAtWindow(window,msg,1500);
    }

	public static void showToastAtWindow(StandOutWindow window, String msg, int showTimes) {
		// With neither id present, or with a window not yet attached (no window token), the
		// message is dropped without any notice.
		Window mWindow = window.getWindow(1001);
		if(Helper.isNull(mWindow)){
			mWindow = window.getWindow(1000);
		}
		if(Helper.isNull(mWindow) || Helper.isNull(mWindow.getWindowToken())){
			return;
		}
		// mWindow is passed only as the parent for layout params; the false flag keeps the toast
		// view from being added to it.
		TextView showInfo = (TextView) LayoutInflater.from(window).inflate(R.layout.master_view_toast, mWindow,false);
		showInfo.setText(msg);
		// 构造pop
		PopupWindow mToastPopWindow = new PopupWindow(showInfo);
		mToastPopWindow.setTouchable(true);
		mToastPopWindow.setOutsideTouchable(true);
		mToastPopWindow.setWidth(LayoutParams.WRAP_CONTENT);
		mToastPopWindow.setHeight(LayoutParams.WRAP_CONTENT);
		mToastPopWindow.setAnimationStyle(R.style.PopWindowAnimStyle);
		mToastPopWindow.setContentView(showInfo);
		int[] offset = getToastOffset(mWindow);
		mToastPopWindow.showAtLocation(mWindow, Gravity.CENTER, offset[0], offset[1]);
		mWindow.postDelayed(new ToastDismissRunnable(mToastPopWindow), showTimes);
	}

	private static int[] getToastOffset(Window mWindow) {
		int[] offset = {0,0};
		Context context = mWindow.getContext();
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		int screenWidth = displayMetrics.widthPixels;
		int screenHeight = displayMetrics.heightPixels;
		int[] location={0,0};
		mWindow.getLocationOnScreen(location);
		// For any context other than PluginsWindow, the offset moves the centred toast onto the
		// floating window's centre. For example, a 1080x1920 screen with the window at (100,200),
		// right 400 and bottom 600 gives (540-100-200, 960-200-300) = (240,460). PluginsWindow
		// keeps (0,0).
		if(!(mWindow.getContext() instanceof PluginsWindow)){
			offset[0] = screenWidth/2 - location[0] - mWindow.getRight()/2;
			offset[1] = screenHeight/2 - location[1] - mWindow.getBottom()/2;	
		}
		return offset;
	}

}
