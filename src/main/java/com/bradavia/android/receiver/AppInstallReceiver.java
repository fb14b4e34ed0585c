/*
 * Reacts to package install and removal broadcasts. On install, it takes the package name from the
 * intent data and looks up the app name. It then sends a one-item list to
 * IsGameHelper.requestPackageNameType, with a GameListResponseListener holding this receiver, the
 * context and the entity. On removal, it deletes the GameRespEntity rows whose pkn column matches
 * the removed package.
 */
package com.bradavia.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bradavia.android.entity.AppInfoEntity;
import com.bradavia.android.entity.response.GameRespEntity;
import com.bradavia.android.helper.Gao7DbHelper;
import com.bradavia.android.helper.IsGameHelper;
import com.renrelix.android.fw2.utils.Helper;

import java.util.ArrayList;

import unnamed.GameListResponseListener;

/**
 * @Package com.bradavia.android.receiver.AppInstallReceiver
 * @Description:  应用程序安装监听器，用于监听主机应用程序的安装与卸载动作
 * 
 */
public class AppInstallReceiver extends BroadcastReceiver {
	
	@Override
	public void onReceive(Context context, Intent intent) {
		if(Helper.isNull(intent)) return;
		//监听到安装
		if (intent.getAction().equals(Intent.ACTION_PACKAGE_ADDED)) {
			// The data string has the form package:com.example.app. Dropping the 8-character
			// prefix leaves com.example.app.
			String packageName = intent.getDataString().substring("package:".length());
			String appName = IsGameHelper.getAppInfoEntity(context, packageName).getAppName();
			AppInfoEntity appInfoEntity = new AppInfoEntity();
			appInfoEntity.packageName = packageName;
			appInfoEntity.appName = appName;
			requestPackageType(context, appInfoEntity);
		}
		//监听到卸载
		if(intent.getAction().equals(Intent.ACTION_PACKAGE_REMOVED)){
			String packageName = intent.getDataString().substring("package:".length());
			// escape quotes so the package name cannot break out of the where clause
			String escapedName = packageName.replace("'", "''");
			//判断此包名是否在用户玩过的游戏中，如果在玩过的游戏中，则删除玩过的游戏
			if(Gao7DbHelper.getDb(context).findAllByWhere(GameRespEntity.class, String.format("pkn='%s'", escapedName)).size() != 0){
				Gao7DbHelper.getDb(context).deleteByWhere(GameRespEntity.class, String.format("pkn='%s'", escapedName));
			}
		}
	}
	
	/**
	 * 利用接口判断包名是否是游戏
	 * @param context
	 * @param appInfoEntity
	 */
	private void requestPackageType(final Context context,final AppInfoEntity appInfoEntity){
		ArrayList<AppInfoEntity> _appInfoList = new ArrayList<AppInfoEntity>();
		_appInfoList.add(appInfoEntity);
		IsGameHelper.requestPackageNameType(context, _appInfoList, new GameListResponseListener(this, context, appInfoEntity));
	}
	
}
