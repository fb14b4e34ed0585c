/*
 * Sends the package names and labels of installed apps to a remote API, and looks up installed
 * apps through PackageManager. requestPackageNameType turns a list of AppInfoEntity into a JSON
 * array. postJson then takes a builder from createRequestBuilder, adds gzip and signed headers,
 * sets the URL that buildUrl makes, and passes everything to dispatchRequest, which hands it to
 * RequestHelper. The static fields hostDefault, settingHost and settingEncrypt decide which host
 * is used and whether qt and map parameters are encrypted. No method here assigns them, so as
 * written the default host with encryption is always used.
 */
package com.bradavia.android.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.bradavia.android.entity.AppInfoEntity;
import com.renrelix.android.fw2.helper.RequestEntity;
import com.renrelix.android.fw2.helper.RequestHelper;
import com.renrelix.android.fw2.helper.ResponseListener;
import com.renrelix.android.fw2.utils.Helper;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.DecryptResponseListener;
import unnamed.DecryptResponseListenerWrapper;

public class IsGameHelper
{

	/**
	 * Request number for the app-list upload: it becomes the builder's gact and, through buildUrl,
	 * the qt value in the URL.
	 */
	public static final int QT_1004 = 1004;

	/**
	 * Method selectors for dispatchRequest; any other value makes it send nothing and leaves the
	 * listener uncalled.
	 */
	private static final int METHOD_GET = 1;

	private static final int METHOD_POST = 2;

	/**
	 * Endpoint used when hostDefault is true, and the initial URL of every builder from
	 * createRequestBuilder.
	 */
	private static final String API_URL = "http://api.service.example/bus/api.do";

	/****
	 * USE DEFAULT HOST == TRUE
	 */
	private static boolean hostDefault = true; // 默认使用默认域名

	/**
	 * If is NOT USE DEFAULT HOST which set the SETTING HOST
	 */
	private static String settingHost = null; // 如果不使用默认域名，则用这个作为请求域名

	/**
	 * Read only when hostDefault is false, and then it controls both encryption of qt in buildUrl
	 * and encryption of map parameters in dispatchRequest.
	 */
	private static boolean settingEncrypt = true; // 如果不使用默认域名，则使用这个来确定是否启用加密

	public static void requestPackageNameType(Context context, ArrayList<AppInfoEntity> appInfoList,
			ResponseListener listener)
	{
		// A null argument ends the call quietly, so the listener gets no callback at all.
		if (Helper.isNull(context) || Helper.isNull(appInfoList) || Helper.isNull(listener))
		{
			return;
		}
		int appListSize = appInfoList.size();
		final JSONArray jsonArray = new JSONArray();
		for (int i = 0; i < appListSize; i++)
		{
			// Each app becomes {"packagename": ..., "softname": ...}; an empty list gives the
			// string "[]", which is still passed on to postJson.
			final JSONObject jsonObject = new JSONObject();
			final AppInfoEntity appInfoEntity = appInfoList.get(i);
			try
			{
				jsonObject.put("packagename", appInfoEntity.packageName);
				jsonObject.put("softname", appInfoEntity.appName);
			}
			catch (JSONException e)
			{
				// A failed put is only logged, and the object is still appended to the array,
				// possibly missing that key.
				e.printStackTrace();
			}
			jsonArray.put(jsonObject);
		}
		postJson(context, jsonArray.toString(), listener);
	}

	/**
	 * The JSON goes to the builder as the raw request params, not as the params map, so
	 * dispatchRequest gets a null map and encrypts nothing there; the varargs reach RequestHelper
	 * unchanged.
	 */
	private static void postJson(Context context, String jsonstring, ResponseListener listener, Object... object)
	{
		if (Helper.isEmpty(jsonstring))
		{
			return;
		}
		Map<String, String> headerMap = HeadInfoHelper.getMasterHeadInfo(context);
		headerMap.put("post-gzip", "gzip");
		// The hsign step runs last so it gets the map that already holds the master headers and
		// the post-gzip entry.
		headerMap = HeadInfoHelper.getCurrentHeaderWithHsign(context, headerMap);
		RequestEntity.Builder builder = createRequestBuilder(context, IsGameHelper.QT_1004); // qt=
		builder.setIsEnableGzip(true, "qt");
		builder.setRequestParams(jsonstring); // postparams载体名称为灵活参数
		// createRequestBuilder already set a header map built from a null base; this call passes
		// the gzip-tagged, signed map.
		builder.setRequestHeaderMap(headerMap);
		// Called again after createRequestBuilder's setUrl(API_URL), this time with the qt query
		// attached.
		builder.setUrl(buildUrl(IsGameHelper.QT_1004)); // 域名地址
		dispatchRequest(IsGameHelper.METHOD_POST, builder, null, listener, object);
	}

	/**
	 * 获取所有安装的非系统应用集合.
	 * 
	 * @param context
	 * @return
	 */
	public static ArrayList<AppInfoEntity> getAppList(Context context)
	{
		// Keeps only non-system apps, in the order PackageManager returns them; returns an empty
		// list if none qualify.
		final ArrayList<AppInfoEntity> appList = new ArrayList<AppInfoEntity>(); // 用来存储获取的应用信息数据
		final PackageManager packageManager = context.getPackageManager();
		final List<PackageInfo> packages = packageManager.getInstalledPackages(0);
		for (int i = 0; i < packages.size(); i++)
		{
			final PackageInfo packageInfo = packages.get(i);
			final AppInfoEntity appInfo = new AppInfoEntity();
			// Label and icon are loaded for every package, including the ones the system-flag test
			// below drops.
			appInfo.appName = packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString();
			appInfo.packageName = packageInfo.packageName;
			appInfo.appIcon = packageInfo.applicationInfo.loadIcon(context.getPackageManager());
			// 不是系统应用
			if ((packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0)
			{
				// Updated system apps still carry FLAG_SYSTEM, so they are left out as well.
				appList.add(appInfo);
			}
		}
		return appList;
	}

	public static AppInfoEntity getAppInfoEntity(final Context context, final String pacjageName)
	{
		// Returns null for a null context or name, and also when the package is not installed, in
		// which case the exception is only logged.
		if (!Helper.isNull(context) && !Helper.isNull(pacjageName))
		{
			final AppInfoEntity appInfo = new AppInfoEntity();
			final PackageManager packageManager = context.getPackageManager();
			try
			{
				final PackageInfo packageInfo = packageManager.getPackageInfo(pacjageName, 0);
				appInfo.setAppName(packageInfo.applicationInfo.loadLabel(context.getPackageManager()).toString());
				appInfo.setPackageName(pacjageName);
				appInfo.setAppIcon(packageInfo.applicationInfo.loadIcon(context.getPackageManager()));
				return appInfo;
			}
			catch (PackageManager.NameNotFoundException e)
			{
				e.printStackTrace();
			}
		}
		return null;
	}

	public static boolean isAppExiest(Context context, String packageName)
	{
		// Null or empty names give false without asking PackageManager.
		if (Helper.isNull(context) || Helper.isNull(packageName) || Helper.isEmpty(packageName))
		{
			return false;

		}
		PackageManager packageManager = context.getPackageManager();
		try
		{
			// GET_UNINSTALLED_PACKAGES also matches apps that were uninstalled but kept their
			// data, so true does not always mean the app can be launched.
			packageManager.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
			return true;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			return false;
		}
	}

	/**
	 * 分发网络请求
	 *
	 * @param methodType
	 *            : 请求方式
	 * @param builder
	 *            ：请求构造器
	 * @param map
	 *            : key-value 参数
	 * @param listener
	 *            ; 监听器
	 * @param object
	 *            ：拓展参数
	 */
	private static void dispatchRequest(int methodType, RequestEntity.Builder builder, Map<String, String> map,
			ResponseListener listener, Object... object)
	{
		// 配置默认域名则要加密
		if (isHostDefault())
		{
			// Both branches do the same thing: a non-null map is encrypted when the default host
			// is used, or otherwise when settingEncrypt is set; in every other case it passes
			// through as it is.
			if (Helper.isNotNull(map))
			{
				map = EncryptHelper.encrytRequestParams(map);
			}
		}
		// 配置了加密方式并且有参数则加密
		else if (getSettingEncrpy())
		{
			if (Helper.isNotNull(map))
			{
				map = EncryptHelper.encrytRequestParams(map);
			}
		}
		// A null map is set too, which is the case for postJson.
		builder.setRequestParamsMap(map);
		switch (methodType)
		{
		case METHOD_GET:
			// GET wraps the listener in DecryptResponseListener and POST uses
			// DecryptResponseListenerWrapper, so the two methods handle responses differently.
			RequestHelper.get(builder.getRequestEntity(), new DecryptResponseListener(listener), object);
			break;
		case METHOD_POST:
			RequestHelper.post(builder.getRequestEntity(), new DecryptResponseListenerWrapper(listener), object);
			break;
		default:
			break;
		}
	}

	/**
	 * 创建一个初始化的请求Builder 构造一个<code>RequestEntity</code>的builder，因为所有请求都是这个Url和这个Key。
	 * <p>
	 * setRequestParamsKey("qt"); setUrl(API_URL);
	 *
	 * @param context
	 *            : 上下文信息
	 * @param gact
	 *            : 请求号
	 * @return RequestEntity.Builder 返回一个构造器
	 * @see Builder,特别注意像qt后面自动加的url encode，如果不是对应用场景，需要设置prefix。
	 */
	private static RequestEntity.Builder createRequestBuilder(final Context context, final int gact)
	{
		// Every builder starts with the fixed endpoint, "qt" as params key, empty encode/decode
		// prefixes so nothing is added before qt, decryption off, the given request number, and a
		// signed header map built from a null base.
		final RequestEntity.Builder builder = new RequestEntity.Builder();
		builder.setUrl(API_URL);
		builder.setRequestParamsKey("qt");
		builder.setEncodePrefix("");
		builder.setDecodePrefix("");
		builder.setIsDecrypt(false);
		builder.setGact(gact);
		// 设置共有的头部信息
		final Map<String, String> headerMap = HeadInfoHelper.getCurrentHeaderWithHsign(context, null);
		builder.setRequestHeaderMap(headerMap);
		return builder;
	}

	/**
	 * 得到一个加密的请求URL
	 *
	 * @param req
	 *            ~ 具体的请求号
	 * @return
	 */
	private static String buildUrl(int req)
	{
		String url;
		// 默认域名需要加密
		if (isHostDefault())
		{
			// The encrypted number is Base64 text, which can contain '+', '/' and '=', so it is
			// URL-encoded before it goes into the query.
			url = API_URL + "?qt=" + URLEncoder.encode(com.renrelix.android.fw2.utils.EncryptHelper.encryptByXXTEAWithBase64(String.valueOf(req), EncryptHelper.KEY));
		}
		// 配置非默认域名。从设置中取值
		else
		{
			// settingHost must not be null on this path, since concat is called on it.
			url = getSettingHost().concat("?qt=");
			// 如果配置信息给了加密方式则按照配置参数进行加密。
			if (getSettingEncrpy())
			{
				url = url + URLEncoder.encode(com.renrelix.android.fw2.utils.EncryptHelper.encryptByXXTEAWithBase64(String.valueOf(req), EncryptHelper.KEY));
			}
			else
			{
				// Plain number, e.g. req 1004 with encryption off gives settingHost + "?qt=1004".
				url = url + String.valueOf(req);
			}
		}
		return url;
	}

	public static boolean isHostDefault()
	{
		return hostDefault;
	}

	public static String getSettingHost()
	{
		return settingHost;
	}

	public static boolean getSettingEncrpy()
	{
		return settingEncrypt;
	}
}
