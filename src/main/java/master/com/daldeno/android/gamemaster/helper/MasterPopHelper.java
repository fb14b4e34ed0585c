/*
 * Builds and shows the floating panels used around the overlay windows: a permission hint, a
 * first-run help cover, a white screenshot flash, screenshot and recording toolbars, share bars,
 * and a plain-text share launcher. Most show methods first dismiss and null whatever the static
 * popWindow holds, then build a new PopupWindow sized from the current DisplayMetrics. The
 * permission hint, flash, screenshot toolbar and self-share bar are stored back in popWindow,
 * where destroyPopWindow, recyclePop and getPopWindow can reach them. The help cover, record
 * toolbar and two share bars keep their windows in locals. Click handling is passed in or built
 * from listener classes, and some panels hand their window to those listeners through view tags.
 */
package master.com.tmiao.android.gamemaster.helper;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.PreferencesHelper;
import com.renrelix.android.fw2.utils.ToastHelper;
import com.daldeno.android.gamemaster.sdk.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import master.com.tmiao.android.gamemaster.app.MasterApplication;
import master.com.tmiao.android.gamemaster.ui.window.LaunchWindow;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;

import unnamed.DismissOnClickListener;
import unnamed.MiuiPermissionCloseClickListener;
import unnamed.MiuiPermissionShareClickListener;
import unnamed.SelfShareClickListener;
import unnamed.ScreenCapHandler;
import unnamed.ScreenWhiteDismissRunnable;

/**
 * 悬浮窗弹出相关
 */
public class MasterPopHelper {

	/**
	 * The single tracked panel shared by the show methods; it is replaced rather than reused on
	 * each call that touches it, and exposed through getPopWindow.
	 */
	public static PopupWindow popWindow;
	/**
	 * Refreshed from the current context's resources at the start of each show method, then used
	 * for full-screen sizes and position offsets.
	 */
	public static DisplayMetrics displayMetrics;
	public MasterPopHelper() {

	}

	/**
	 * Sends content as plain text to activityName inside the package shareThrid; getPackageSucess
	 * only decides how the not-installed message is shown.
	 */
	public static void shareText(String activityName, String content, Context context,String shareThrid, boolean getPackageSucess){
		//查询系统安装的所有应用
		shareTextToPackage(activityName, content, context, shareThrid, getPackageSucess);
	}

	private static void shareTextToPackage(String activityName,String shareContent, Context context, String shareThrid, boolean getPackageSucess){
		boolean found = false;
		List<ResolveInfo> list = getShareApps(context);
		// Matching is by package name only; the first hit gets an explicit ACTION_SEND intent and
		// the loop stops, so a package listed twice is launched once.
		for(int i = 0; i < list.size() ; i++) {
			String packageName = list.get(i).activityInfo.packageName;
			if(shareThrid.equals(packageName)) {
				found = true;
				Intent it = new Intent(Intent.ACTION_SEND);
				it.setComponent(new ComponentName(shareThrid, activityName));
				it.setType("text/plain");
				it.putExtra(Intent.EXTRA_TEXT, shareContent );
				// NEW_TASK is needed for startActivity from a context that is not an Activity,
				// such as the overlay window classes handled below.
				it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				try {
					// A failed launch is only printed; found is already true, so no not-installed
					// message follows.
					context.startActivity(it);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			}
		}
		if(!found){
			// With getPackageSucess a normal toast is used. Otherwise the message is drawn on the
			// overlay window itself: on LaunchWindow when context is one, and any other context is
			// cast to PluginsWindow.
			if(getPackageSucess){
				ToastHelper.showToast("没有安装相应的程序");
			}else if(context instanceof LaunchWindow){
				LaunchWindow launchWindow = (LaunchWindow) context;
				MasterToastHelper.showToastAtWindow(launchWindow, "没有安装相应的程序");
			}else {
				PluginsWindow window = (PluginsWindow) context;
				MasterToastHelper.showToastAtWindow(window, "没有安装相应的程序");
			}
		}
	}

	/**
	 * Returns every activity the PackageManager finds for ACTION_SEND with type image/jpeg in the
	 * default category; the caller loops over the result directly.
	 */
	public static List<ResolveInfo> getShareApps(Context context) {
		List<ResolveInfo> mApps = new ArrayList<ResolveInfo>();
		Intent intent = new Intent(Intent.ACTION_SEND, null);
		intent.addCategory(Intent.CATEGORY_DEFAULT);
		intent.setType("image/jpeg");
		PackageManager pManager = context.getPackageManager();
		mApps = pManager.queryIntentActivities(intent, 0);
		return mApps;
	}

	/**
	 * 显示MIUI权限提示框
	 * @param view
	 * @param context
	 */
	public static void showMiuiPermission(View view,Context context){
		// Without a context the method returns before touching any current panel.
		if(Helper.isNull(context)){
			return;
		}
		//未初始化，或者让popwindow 消失
		if(Helper.isNotNull(popWindow)){
			if(popWindow.isShowing()){
				popWindow.dismiss();
			}
			// Clearing the field makes the following null check always pass, so each call rebuilds
			// the panel from scratch.
			popWindow = null;
		}
		if(Helper.isNull(popWindow)){
			displayMetrics = context.getResources().getDisplayMetrics();
			// The hint shows only when MasterHelper reports V5 or V6 and the IS_MIUI_HINT_SHOWED
			// preference is false; this method does not set that flag itself.
			boolean isMiuiHintShowed = PreferencesHelper.getInstance().getBoolean("IS_MIUI_HINT_SHOWED");
			String miuiVersion = MasterHelper.miuiV5orV6System();
			if(MasterHelper.isMiuiV5orV6(miuiVersion) && !isMiuiHintShowed){
				LayoutInflater inflater = LayoutInflater.from(MasterApplication.getInstance().getApplicationContext());
				View v = inflater.inflate(R.layout.master_dlg_set_float_permission, null, false);
				Button btnSetFloat = (Button) v.findViewById(R.id.btn_set_float);
				ImageView imvClose = (ImageView) v.findViewById(R.id.imv_set_float_close);
				ImageView imvBg = (ImageView) v.findViewById(R.id.imv_set_float);
				// Only the exact string "V6" swaps the background; any other accepted version
				// keeps the image from the layout.
				if("V6".equals(miuiVersion)){
					imvBg.setImageResource(R.drawable.float_bg_miui_v6);
				}
				btnSetFloat.setOnClickListener(new MiuiPermissionShareClickListener(miuiVersion,context));
				imvClose.setOnClickListener(new MiuiPermissionCloseClickListener());
				popWindow = new PopupWindow();
				popWindow.setTouchable(true);
				popWindow.setOutsideTouchable(true);
				// Sized to the full display so the hint covers the whole screen.
				popWindow.setWidth(displayMetrics.widthPixels);
				popWindow.setHeight(displayMetrics.heightPixels);
				popWindow.setAnimationStyle(R.style.PopWindowAnimStyle);
				popWindow.setContentView(v);
				// view only supplies the window token; the panel is centred with no offset.
				popWindow.showAtLocation(view, Gravity.CENTER, 0, 0);
			}
		}
	}

	/**
	 * 首次进入游戏库悬浮窗帮助提示
	 * @param view
	 * @param context
	 */
	public static void showHelpPop(View view, Context context){
		// Needs both a context and an anchor view, since the window is shown against the view.
		if(Helper.isNull(context) || Helper.isNull(view)){
			return;
		}
		//未初始化，或者让popwindow 消失
		if(Helper.isNotNull(popWindow)){
			if(popWindow.isShowing()){
				popWindow.dismiss();
			}
			popWindow = null;
		}
		if(Helper.isNull(popWindow)){
			displayMetrics = context.getResources().getDisplayMetrics();
			// Shown once: IS_LAUNCH_HELP_SHOWED is set right after showing, so later calls only
			// clear popWindow and show nothing.
			boolean isLaunchHelpShowed = PreferencesHelper.getInstance().getBoolean("IS_LAUNCH_HELP_SHOWED");
			if(!isLaunchHelpShowed){
				LayoutInflater inflater = LayoutInflater.from(MasterApplication.getInstance().getApplicationContext());
				View v = inflater.inflate(R.layout.master_view_help, null, false);
				// Kept in a local rather than popWindow, so destroyPopWindow cannot reach it; the
				// content view's DismissOnClickListener is given this window.
				PopupWindow window = new PopupWindow();
				window.setTouchable(true);
				window.setOutsideTouchable(true);
				window.setWidth(displayMetrics.widthPixels);
				window.setHeight(displayMetrics.heightPixels);
				window.setAnimationStyle(R.style.PopWindowAnimStyle);
				v.setOnClickListener(new DismissOnClickListener(window));
				window.setContentView(v);
				window.showAtLocation(view, Gravity.CENTER, 0, 0);
				PreferencesHelper.getInstance().putBoolean("IS_LAUNCH_HELP_SHOWED", true);
			}
		}
	}


	/**
	 * 截屏时屏幕闪白光Pop
	 * @param view
	 */
	public static void showScreenWhitePop(View view) {
		if(Helper.isNull(view)){
			return;
		}
		//未初始化，让popwindow 消失
		if(Helper.isNotNull(popWindow)){
			if(popWindow.isShowing()){
				popWindow.dismiss();
			}
			popWindow = null;
		}
		if(Helper.isNull(popWindow)){
			displayMetrics = view.getContext().getResources().getDisplayMetrics();
			View mShadeView = new View(view.getContext());
			LayoutParams p = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			mShadeView.setLayoutParams(p);
			// Semi-transparent white, alpha 0x80 over full white, stretched over the whole
			// display.
			int color = Color.parseColor("#80FFFFFF");
			mShadeView.setBackgroundColor(color);
			// Full-screen and focusable, with outside touches off, so the flash takes input while
			// it is shown.
			popWindow = new PopupWindow(mShadeView,(int)displayMetrics.widthPixels, (int)displayMetrics.heightPixels);
			popWindow.setFocusable(true);
			popWindow.setOutsideTouchable(false);
			//在底部显示
			popWindow.showAtLocation(view,
					Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 50, 0);
			// A ScreenWhiteDismissRunnable is posted on the anchor view 300 ms later; until then
			// the flash window is the one held in popWindow.
			view.postDelayed(new ScreenWhiteDismissRunnable(), 300);
		}
	}

	/**
	 * 截图快捷工具Pop
	 * @param view
	 * @param onClickListener
	 */
	public static void showScreenCapPop(View view, View.OnClickListener onClickListener) {
		if(Helper.isNull(view) || Helper.isNull(onClickListener)){
			return;
		}
		//未初始化，让popwindow 消失
		if(Helper.isNotNull(popWindow)){
			if(popWindow.isShowing()){
				popWindow.dismiss();
			}
			popWindow = null;
		}

		if(Helper.isNull(popWindow)){
			Context context = view.getContext();
			displayMetrics = context.getResources().getDisplayMetrics();
			View mPopView = LayoutInflater.from(context).inflate(R.layout.master_dlg_screencap_ready, null);
			// The fourth constructor argument makes the WRAP_CONTENT window focusable from the
			// start.
			popWindow = new PopupWindow(mPopView,ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT,true);
			ImageView mImvCapReady = (ImageView) mPopView.findViewById(R.id.imv_screencap_ready); 
			ImageView mImvCapCrop = (ImageView) mPopView.findViewById(R.id.imv_screencap_crop); 
			ImageView mImvCapSetting = (ImageView) mPopView.findViewById(R.id.imv_screencap_setting); 
			ImageView mImvCapClose = (ImageView) mPopView.findViewById(R.id.imv_screencap_close); 
			
			mImvCapReady.setOnClickListener(onClickListener);
			mImvCapCrop.setOnClickListener(onClickListener);
			mImvCapSetting.setOnClickListener(onClickListener);
			mImvCapClose.setOnClickListener(onClickListener);
			
			// Each button carries the window as its tag, so the single shared listener can get the
			// panel from whichever view was clicked.
			mImvCapReady.setTag(popWindow);
			mImvCapCrop.setTag(popWindow);
			mImvCapSetting.setTag(popWindow);
			mImvCapClose.setTag(popWindow);
			
			
			popWindow.setFocusable(true);
			popWindow.setOutsideTouchable(false);
			int[] location = new int[2];
			view.getLocationOnScreen(location);
			int bottom = location[1]+view.getHeight();
			int sub =  displayMetrics.heightPixels - 50 - bottom;
			int x = location[0];
			//异步刷新UI
			ScreenCapHandler handler  = new ScreenCapHandler(x, view, sub);
			//大于5.0,异步刷新
			if(Build.VERSION.SDK_INT > 20 ){
				handler.sendEmptyMessageDelayed(0, 300);
			}else {
				// An anchor in the left half puts the panel widthPixels/2-50 px right of centre,
				// and one in the right half the same distance left; on a 1080 px wide display that
				// is +490 or -490.
				if(x<displayMetrics.widthPixels/2){//在左边(向右偏移)	
					popWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, (int)displayMetrics.widthPixels/2-50, -sub);
					popWindow.update();
				}else {//在右边
					popWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, -((int)displayMetrics.widthPixels/2-50), -sub);
					popWindow.update();
				}
			}	
		}
	}


	/**
	 * 录屏工具Pop
	 * @param view
	 * @param onClickListener
	 */
	public static void showScreenRecordPop(View view, View.OnClickListener onClickListener) {
		if(Helper.isNull(view) || Helper.isNull(onClickListener)){
			return;
		}
		Context context = view.getContext();
		displayMetrics = context.getResources().getDisplayMetrics();
		View mPopView = LayoutInflater.from(context).inflate(R.layout.master_dlg_record_ready, null);
		// A local final window: popWindow is neither cleared nor set, so repeated calls each add a
		// new record toolbar.
		final PopupWindow popWindow = new PopupWindow(mPopView,LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		ImageView mImvRecordRead = (ImageView) mPopView.findViewById(R.id.imv_record_ready); 
		ImageView mImvRecordMyvideo = (ImageView) mPopView.findViewById(R.id.imv_record_myvideo); 
		ImageView mImvRecordSetting = (ImageView) mPopView.findViewById(R.id.imv_record_setting); 
		ImageView mImvRecordClose = (ImageView) mPopView.findViewById(R.id.imv_record_close); 
		
		mImvRecordRead.setOnClickListener(onClickListener);
		mImvRecordMyvideo.setOnClickListener(onClickListener);
		mImvRecordSetting.setOnClickListener(onClickListener);
		
		mImvRecordRead.setTag(popWindow);
		mImvRecordMyvideo.setTag(popWindow);
		mImvRecordSetting.setTag(popWindow);
		// The close button gets its own DismissOnClickListener for this window instead of the
		// shared listener and tag.
		mImvRecordClose.setOnClickListener(new DismissOnClickListener(popWindow));
		
		popWindow.setFocusable(true);
		popWindow.setOutsideTouchable(false);
		int[] location = new int[2];
		view.getLocationOnScreen(location);
		int y = location[1];
		int sub =  displayMetrics.heightPixels - y;
		int bottom = location[1]+view.getHeight();
		// sub as used below follows the screenshot-toolbar formula, and the panel is always
		// shifted widthPixels/2-50 px right of centre.
		sub =  displayMetrics.heightPixels - 50 - bottom;
		popWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, (int)displayMetrics.widthPixels/2-50, -sub);
	}

	/**
	 * 底部分享弹窗
	 * 
	 * @param view
	 * @param targetFile
	 *            要分享的文件
	 */
	public static void showShareBottomPop(View view, File targetFile, View.OnClickListener onClickListener) {
		if(Helper.isNull(view) || Helper.isNull(targetFile) || Helper.isNull(onClickListener)){
			return;
		}
		Context context = view.getContext();
		displayMetrics = context.getResources().getDisplayMetrics();
		View mPopView = LayoutInflater.from(context).inflate(R.layout.master_dlg_share, null);
		// A full-width bar shown at the bottom edge with no offset.
		final PopupWindow popWindow = new PopupWindow(mPopView,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		TextView mTxvShareWeiXin = (TextView) mPopView.findViewById(R.id.txv_share_weixin); 
		TextView mTxvShareQQ = (TextView) mPopView.findViewById(R.id.txv_share_qq); 
		TextView mTxvShareSina = (TextView) mPopView.findViewById(R.id.txv_share_sina); 
		TextView mTxvShareMore = (TextView) mPopView.findViewById(R.id.txv_share_more); 
		
		mTxvShareWeiXin.setOnClickListener(onClickListener);
		mTxvShareQQ.setOnClickListener(onClickListener);
		mTxvShareSina.setOnClickListener(onClickListener);
		mTxvShareMore.setOnClickListener(onClickListener);
		
		// Two keyed tags per entry: tag_one holds the window and tag_two the file, so one listener
		// can read both from the clicked view.
		mTxvShareWeiXin.setTag(R.id.tag_one, popWindow);
		mTxvShareQQ.setTag(R.id.tag_one, popWindow);
		mTxvShareSina.setTag(R.id.tag_one, popWindow);
		mTxvShareMore.setTag(R.id.tag_one, popWindow);
		
		mTxvShareWeiXin.setTag(R.id.tag_two, targetFile);
		mTxvShareQQ.setTag(R.id.tag_two, targetFile);
		mTxvShareSina.setTag(R.id.tag_two, targetFile);
		mTxvShareMore.setTag(R.id.tag_two, targetFile);
		
		// On older platforms a PopupWindow needs a background drawable to respond to outside
		// touches and back; outside touch is not enabled in this overload.
		popWindow.setBackgroundDrawable(new BitmapDrawable());  
        popWindow.setFocusable(true);
		popWindow.showAtLocation(view,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	
	/**
	 * 底部分享弹窗
	 * 
	 * @param view
	 * @param shareInfo
	 *            要分享的内容
	 */
	public static void showShareBottomPop(View view, String shareInfo, View.OnClickListener onClickListener) {
		// Builds the same bar as the File overload, but tag_two carries the text and outside
		// touches are enabled.
		if(Helper.isNull(view) || Helper.isNull(shareInfo) || Helper.isNull(onClickListener)){
			return;
		}	
		Context context = view.getContext();
		displayMetrics = context.getResources().getDisplayMetrics();
		View mPopView = LayoutInflater.from(context).inflate(R.layout.master_dlg_share, null);
		final PopupWindow popWindow = new PopupWindow(mPopView,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		TextView mTxvShareWeiXin = (TextView) mPopView.findViewById(R.id.txv_share_weixin); 
		TextView mTxvShareQQ = (TextView) mPopView.findViewById(R.id.txv_share_qq); 
		TextView mTxvShareSina = (TextView) mPopView.findViewById(R.id.txv_share_sina); 
		TextView mTxvShareMore = (TextView) mPopView.findViewById(R.id.txv_share_more); 
		
		mTxvShareWeiXin.setOnClickListener(onClickListener);
		mTxvShareQQ.setOnClickListener(onClickListener);
		mTxvShareSina.setOnClickListener(onClickListener);
		mTxvShareMore.setOnClickListener(onClickListener);
		
		mTxvShareWeiXin.setTag(R.id.tag_one, popWindow);
		mTxvShareQQ.setTag(R.id.tag_one, popWindow);
		mTxvShareSina.setTag(R.id.tag_one, popWindow);
		mTxvShareMore.setTag(R.id.tag_one, popWindow);
		
		mTxvShareWeiXin.setTag(R.id.tag_two, shareInfo);
		mTxvShareQQ.setTag(R.id.tag_two, shareInfo);
		mTxvShareSina.setTag(R.id.tag_two, shareInfo);
		mTxvShareMore.setTag(R.id.tag_two, shareInfo);
		
		popWindow.setFocusable(true);
		popWindow.setBackgroundDrawable(new BitmapDrawable());  
		popWindow.setOutsideTouchable(true);
		popWindow.showAtLocation(view,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	
	/**
	 * 弹出打开浏览分享内页的窗口。
	 * 
	 * @param v
	 * @param imgPath
	 */
	public static void showSeftSharePop(View v, Context context, String imgPath) {
		
		if(Helper.isNull(context) || Helper.isNull(v)){
			return;
		}
		//未初始化
		if(Helper.isNotNull(popWindow)){
			if(popWindow.isShowing()){
				popWindow.dismiss();
			}
			popWindow = null;
		}
		
		if(Helper.isNull(popWindow)){	
			displayMetrics = context.getResources().getDisplayMetrics();
			LayoutInflater inflater = LayoutInflater.from(MasterApplication.getInstance().getApplicationContext());
			View bodyView = inflater.inflate(R.layout.master_pop_seft_define_share, null, false);
			final PopupWindow window = new PopupWindow();
			// GalleryBrowseHelper fills the bar's share entries for the image at imgPath; imgPath
			// must be non-null because it goes straight into new File.
			GalleryBrowseHelper.initShareAppUI(bodyView, context, new File(imgPath), true);
			window.setTouchable(true);
			window.setOutsideTouchable(true);
			window.setWidth(displayMetrics.widthPixels);
			// The bar is 80 dp tall, converted by dip2px; at density 3.0 that is 240 px.
			window.setHeight(dip2px(context, 80));
			window.setAnimationStyle(R.style.PopWindowAnimStyle);
			// Stored in popWindow before the listener is built, so DismissOnClickListener receives
			// this same window.
			popWindow = window;
			bodyView.setOnClickListener(new DismissOnClickListener(popWindow));
			window.setContentView(bodyView);
			window.showAtLocation(v, Gravity.BOTTOM, 0, 0);
		}
	}
	
	/**
	 * 弹出打开分享的窗口。
	 * 
	 * @param v
	 * @param toastShareContent
	 */
	public static void showShareTextPop(View v, Context context, String toastShareContent) {
		
		if(Helper.isNull(context) || Helper.isNull(v)){
			return;
		}
		//未初始化
		if(Helper.isNotNull(popWindow)){
			if(popWindow.isShowing()){
				popWindow.dismiss();
			}
			popWindow = null;
		}else if(Helper.isNull(popWindow)){
			displayMetrics = context.getResources().getDisplayMetrics();
			LayoutInflater inflater = LayoutInflater.from(MasterApplication.getInstance().getApplicationContext());
			View bodyView = inflater.inflate(R.layout.master_pop_seft_define_share, null, false);
			final PopupWindow window = new PopupWindow();
			//bind button click listener.
			View.OnClickListener clickListener = new SelfShareClickListener(toastShareContent,context);
			// All five share entries use one SelfShareClickListener built from the text and the
			// caller's context.
			bodyView.findViewById(R.id.lnl_friend).setOnClickListener(clickListener);
			bodyView.findViewById(R.id.lnl_weibo).setOnClickListener(clickListener);
			bodyView.findViewById(R.id.lnl_weixin).setOnClickListener(clickListener);
			bodyView.findViewById(R.id.lnl_more).setOnClickListener(clickListener);
			bodyView.findViewById(R.id.lnl_qq).setOnClickListener(clickListener);
			window.setTouchable(true);
			window.setOutsideTouchable(true);
			window.setWidth(displayMetrics.widthPixels);
			window.setHeight(dip2px(context, 80));
			window.setAnimationStyle(R.style.PopWindowAnimStyle);
			// The bar becomes the tracked panel, so destroyPopWindow can close it.
			popWindow = window;
			bodyView.setOnClickListener(new DismissOnClickListener(popWindow));
			window.setContentView(bodyView);
			window.showAtLocation(v, Gravity.BOTTOM, 0, 0);
		}
		
	}

	/**销毁PopWindow*/
	public static void destroyPopWindow(){
		// Reaches only the panel held in popWindow; locally held windows from the help, record and
		// share-bar methods are unaffected.
		if(Helper.isNotNull(popWindow)){
			if(popWindow.isShowing()){
				popWindow.dismiss();
			}
			popWindow = null;
		}	
	}
	/**dp 转化px*/
	public static int dip2px(Context context, float dpValue) {
		// Adds 0.5 before truncating so the result rounds to nearest: 25 dp at density 1.5 is
		// 37.5, plus 0.5 gives 38.
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	/**PopWindow 引用*/
	public static PopupWindow getPopWindow(){
		return popWindow;
	}

	/**
	 * Drops the reference without dismissing, so a panel on screen stays visible but is no longer
	 * tracked.
	 */
	public static void recyclePop() {
		popWindow = null;
	}
	
}
