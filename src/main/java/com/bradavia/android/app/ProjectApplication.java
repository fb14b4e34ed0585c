/*
 * Sets up process-wide services when the application starts: the framework helper, the push agent
 * with its own message and notification-click handlers, analytics tracking, sharing timeouts,
 * GameMaster, the global image loader and a FinalBitmap loader. The push agent and bitmap loader
 * live in static fields, so the static alias methods and getsFinalBitmap depend on onCreate having
 * run; before that those fields are null. The alias methods add or remove the current user's id,
 * nickname and bbs id under fixed alias types and print any exception instead of throwing.
 */
package com.bradavia.android.app;

import android.content.Context;

import cn.sharesdk.framework.ShareSDK;

import com.bradavia.android.data.CurrentUser;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.renrelix.android.fw2.utils.app.RenrelixApplication;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import master.com.tmiao.android.gamemaster.GameMaster;
import master.com.tmiao.android.gamemaster.app.MasterApplication;

import net.tsz.afinal.FinalBitmap;

import unnamed.UmengClickActionHandler;
import unnamed.UmengPushMessageHandler;

public class ProjectApplication extends MasterApplication{

	//打印
	@SuppressWarnings("unused")
	private static String TAG = ProjectApplication.class.getSimpleName();
	private static PushAgent pushAgent ;
	private static Context appContext;
	
	@Override
	public void onCreate() {
		super.onCreate();
		ProjectApplication.appContext = this;
		RenrelixApplication.init(this);
		
		//--------------------umeng推送服务的相关设置---start-----------------
		//获得实例
		pushAgent = PushAgent.getInstance(this);
		
		pushAgent.onAppStart();
		//Log统计脚本
		MobclickAgent.openActivityDurationTrack(false);
		
		ShareSDK.initSDK(this);
		/**sharesdk 超时设置**/
		ShareSDK.setConnTimeout(5000);
		ShareSDK.setReadTimeout(10000);
		
		initGameMaster();
		initImageLoader(getApplicationContext());
		// getsFinalBitmap returns null until this line runs; the loader uses 3 load threads, 60%
		// of memory for its cache, and no immediate recycling.
		bitmap = FinalBitmap.create(this);
		bitmap.configBitmapLoadThreadSize(3);
		//Sets the memory cache size based on a percentage of the device memory.
		bitmap.configMemoryCachePercent(0.6f); 
		bitmap.configRecycleImmediately(false);
		//--------------------umeng推送服务的相关设置---end-----------------
		
		//添加自定义的消息处理类
		UmengPushMessageHandler messageHandler = new UmengPushMessageHandler(this);
		// The message and click handlers are registered last, after every other service is set up.
		pushAgent.setMessageHandler(messageHandler);
		//添加自定义的点击消息事件处理类
		UmengClickActionHandler clickHandler = new UmengClickActionHandler(this);
		pushAgent.setNotificationClickHandler(clickHandler);

	}

	private void initGameMaster(){
		GameMaster.init(this);
	}

	private static FinalBitmap bitmap;
	public static FinalBitmap getsFinalBitmap(){
		return bitmap;
	}
	/**
	 * 初始化图片加载器
	 * @param context
	 */
	public static void initImageLoader(Context context) {
		// Thread priority is NORM_PRIORITY 5 minus 2, i.e. 3; one size per image is cached in
		// memory, disk files get MD5 names, the disk cache is 50 * 1024 * 1024 = 52,428,800 bytes,
		// and the newest request is served first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.denyCacheImageMultipleSizesInMemory()
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.diskCacheSize(50 * 1024 * 1024) // 50 Mb
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.writeDebugLogs()
				.build();
		ImageLoader.getInstance().init(config);
	}
	public IWXAPI getWxIwxapi(){
		// Builds a new WeChat API object on every call; the false argument turns signature
		// checking off.
		return WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID",false);
	}
	/**
	 * 移除所有别名推送
	 */
    public static void removeAllAlias() {
    	// All three removals share one try, so an exception in the first skips the other two and
    	// is only printed.
    	try {
    		pushAgent.removeAlias(CurrentUser.getInstance().getUserid(), "Userid");
    		pushAgent.removeAlias(CurrentUser.getInstance().getNickname(), "Nickname");
    		pushAgent.removeAlias(CurrentUser.getInstance().getBbsid(), "Bbsid");
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
    /**
     * 添加等级别名
     * @param level
     */
    public static void addLevelAlias(String level) {
    	try {
    		// A failure is printed and swallowed, so callers never learn whether the level alias
    		// was added.
    		pushAgent.addAlias(level, "level");
    	} catch (Exception e) {
    		e.printStackTrace();
    	}
    }
    
	/***
	 * 登录的时候添加
	 */
	public static void addAlias() {
		try {
			// Meant for login; like removeAllAlias, one failure skips the remaining additions.
			pushAgent.addAlias(CurrentUser.getInstance().getUserid(),
					"Userid");
			pushAgent.addAlias(CurrentUser.getInstance().getNickname(),
					"Nickname");
			pushAgent.addAlias(CurrentUser.getInstance().getBbsid(),
					"Bbsid");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
