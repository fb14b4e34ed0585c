/*
 * Receives callbacks from the WeChat SDK. Each incoming intent, whether it created the activity or
 * arrived later, goes to the application's shared WeChat API object, with this activity as the
 * handler. An auth response becomes a local "LOGIN_WECHAT" broadcast, and then the activity
 * closes.
 */
package com.renrelix.android.appforgao7.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.Toast;

import cn.sharesdk.wechat.utils.WXAppExtendObject;
import cn.sharesdk.wechat.utils.WXMediaMessage;
import cn.sharesdk.wechat.utils.WechatHandlerActivity;

import com.bradavia.android.app.ProjectApplication;
import com.renrelix.android.fw2.utils.ToastHelper;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.modelmsg.SendAuth;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;

/**
 * 微信登录处理Activity
 */
public class WXEntryActivity extends WechatHandlerActivity implements IWXAPIEventHandler {

	/**
	 * 将启动此Activity的Intent交给微信Api处理
	 * */
	 @Override 
	 protected void onCreate(Bundle savedInstanceState) { 
		super.onCreate(savedInstanceState); 
		 ((ProjectApplication)ProjectApplication.getInstance()).getWxIwxapi().handleIntent(getIntent(), this);
	 } 
	 
	/**
	 * 处理新的Intent，交给微信Api处理
	 * */
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent makes later getIntent calls return this newest intent
		// instead of the one that first created the activity.
		this.setIntent(intent);
		((ProjectApplication)ProjectApplication.getInstance()).getWxIwxapi().handleIntent(intent, this);
	}

	@Override
	public void onGetMessageFromWXReq(WXMediaMessage msg) {
		startActivity(getPackageManager().getLaunchIntentForPackage(getPackageName())); 
	}

	@Override
	public void onShowMessageFromWXReq(WXMediaMessage msg) { 
		if (msg != null && msg.mediaObject != null
				&& (msg.mediaObject instanceof WXAppExtendObject)) {
			WXAppExtendObject obj = (WXAppExtendObject) msg.mediaObject; 
			
			// The extra info string that came with the app extend object is shown directly as the
			// toast text.
			Toast.makeText(this, obj.extInfo, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * 从微信转跳到本App会通过以下方法返回
	 */
	@Override
	public void onResp(BaseResp resp) {
		switch (resp.errCode) {
		case BaseResp.ErrCode.ERR_AUTH_DENIED:
			ToastHelper.showToast("授权拒绝");
			break;
		default:
			break;
		}
		//登录返回
		Intent intent = createLoginResultIntent(resp);
		// The broadcast goes out for every response, denied or failed ones included, so a listener
		// must check whether the code extra is present.
		LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
		finish();
	}

	@Override
	public void onReq(BaseReq req) { 
		Toast.makeText(this, "这是req响应？", Toast.LENGTH_LONG).show();
		switch (req.getType()) {
		default:
			break;
		}
	}
	/**
	 * 构建登录结果广播的Intent
	 */
	private Intent createLoginResultIntent(BaseResp resp){
		Intent intent = new Intent("LOGIN_WECHAT");
		// Only auth responses carry a code; any other response type yields an intent with no
		// extra.
		if (null!=resp && resp instanceof SendAuth.Resp) {
			SendAuth.Resp sendResp = (SendAuth.Resp) resp;
			intent.putExtra("KEY_WECHAT_USER_CODE", sendResp.code);
		}
		return intent;
	}
}
