/*
 * Handles app-scoped login and logout broadcasts. On login, it parses the JSON extra into
 * CurrentUser, sets user cookies for two hosts, runs userUpdateTask on a new thread and sends two
 * local broadcasts. On logout, it clears the user and sends three local broadcasts. It then blanks
 * two preference keys and removes all WebView cookies.
 */
package com.bradavia.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.PreferencesHelper;

import unnamed.LoginAliasRunnable;

/**
 * 说明：登录广播
 * 
 */
public class Gao7LoginReceiver extends BroadcastReceiver {
	Runnable userUpdateTask = new LoginAliasRunnable(this);

	@Override
	public void onReceive(Context context, Intent intent) {
		if (Helper.isNull(intent))
			return;

		String action = intent.getAction();
		// Actions are built from the package name, so package com.example.app accepts
		// com.example.app.gao7Login and com.example.app.gao7Logout.
		String acceptLogin = context.getPackageName().concat(".gao7Login");
		String acceptLogout = context.getPackageName().concat(".gao7Logout");

		if (acceptLogin.equals(action)) {
			String loginJson = intent.getStringExtra("login");
			handleLogin(context, loginJson);
		} else if (acceptLogout.equals(action)) {
			handleLogout(context);
		}

	}

	private void handleLogin(Context context, String loginJson) {
		// A missing context or empty JSON ends the login with no user change and no broadcasts.
		if(Helper.isNull(context) || Helper.isEmpty(loginJson)){
			return;
		}
		Class<CurrentUser> clazz = CurrentUser.class;
		CurrentUser mUser = JsonHelper.fromJson(loginJson, clazz);
		// Stored first, so the cookie setup and broadcasts that follow run after the new user is
		// in place.
		CurrentUser.getInstance().born(mUser);
		ProjectHelper.setUserInfoCookies("http://portal.example/", context);
		ProjectHelper.setUserInfoCookies("http://udb.portal.example", context);
		// Every login starts a fresh thread, and all of these threads share the same Runnable
		// instance.
		new Thread(userUpdateTask).start();
		LocalBroadcastManager.getInstance(context).sendBroadcast(
				new Intent("CHANGE_USER_BLOCK"));
		LocalBroadcastManager.getInstance(context).sendBroadcast(
				new Intent("UPDATE_FORUM_USER_INFO"));
	}

	private void handleLogout(Context context) {
		
		ProjectHelper.sendUMengEvent(context, "001", "\u9000\u51fa\u8d26\u53f7");
		
		CurrentUser.getInstance().loginOut();
		LocalBroadcastManager.getInstance(context).sendBroadcast(
				new Intent("CHANGE_USER_BLOCK"));
		LocalBroadcastManager.getInstance(context).sendBroadcast(
				new Intent("UPDATE_FORUM_USER_INFO"));
		LocalBroadcastManager.getInstance(context).sendBroadcast(
		        new Intent("UPDATE_SIGN_INFO"));

		PreferencesHelper.getInstance().putString("KEY_LAST_IN_TIME",
				"");
		PreferencesHelper.getInstance().putString("KEY_SIGN_DATE", "");
		// 清除cookie
		CookieSyncManager.createInstance(context);
		CookieManager.getInstance().removeAllCookie();
		CookieSyncManager.getInstance().sync();
	}
}
