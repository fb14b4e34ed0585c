/*
 * Lets a user sign in with an account and password, through a WeChat authorization, or by opening
 * a web login page for three other modes. The password path checks the two fields, sends one
 * request through getForUser, and handles the reply in onResponseSuccess. The WeChat path asks the
 * installed WeChat client for an authorization code. A receiver for the LOGIN_WECHAT local
 * broadcast, registered in onCreate and removed in onDestroy, is built around this fragment. The
 * static access methods give that receiver and the click, editor-action and task classes a route
 * to the private login steps.
 */
package com.bradavia.android.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.app.ProjectApplication;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.entity.response.LoginRespEntity;
import com.bradavia.android.helper.InputMethodeUtil;
import com.bradavia.android.helper.IsGameHelper;
import com.bradavia.android.helper.OperateHelper;
import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.utils.EncryptHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.NetworkHelper;
import com.renrelix.android.fw2.utils.ResourceHelper;
import com.renrelix.android.fw2.utils.ToastHelper;
import com.tencent.mm.sdk.modelmsg.SendAuth;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.LoginEditorActionListener;
import unnamed.WechatTokenFetchTask;
import unnamed.SsoLoginTask;
import unnamed.LoginPageClickListener;
import unnamed.AddAliasTask;
import unnamed.WechatCodeReceiver;

/**
 * 账户登录对应的Fragment
 */
public class UserToLoginFragment extends BaseFragment
{
	/**
	 * 登录账号输入框
	 */
	private EditText accountInput;
	/**
	 * 登录密码输入框
	 */
	private EditText passwordInput;
	/**
	 * 微信登录广播接收器
	 */
	private WechatCodeReceiver wechatCodeReceiver;
	/**
	 * 登录界面点击事件
	 */
	private View.OnClickListener clickListener = new LoginPageClickListener(this);
	
	/**
	 * Started on a new thread after each successful password login, so its work stays off the main
	 * thread before the activity finishes.
	 */
	Runnable addAliasTask = new AddAliasTask(this);
	
	/**
	 * Static bridges that only forward to the matching private method, so helper classes built
	 * around this fragment can trigger these steps; none of them checks fragment state first.
	 */
	public static void accessDoLogin(UserToLoginFragment fragment)
	{
		fragment.doLogin();
	}
	
	public static void accessOpenLoginPage(UserToLoginFragment fragment, int accessType)
	{
		fragment.openLoginPage(accessType);
	}
	
	public static void accessWechatTokenLogin(UserToLoginFragment fragment, String code)
	{
		fragment.wechatTokenLogin(code);
	}
	
	public static void accessSsoLogin(UserToLoginFragment fragment, String accessToken, String openId,
		String accessRefreshTime, String apiRefreshToken)
	{
		fragment.ssoLogin(accessToken, openId, accessRefreshTime, apiRefreshToken);
	}
	
	public static void accessStartWechatLogin(UserToLoginFragment fragment)
	{
		fragment.startWechatLogin();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		getDetailActivity().setDetailTitle(R.string.home_menu_login);
		// Registered in onCreate rather than onResume, so the receiver keeps listening while the
		// WeChat client is in front handling the authorization; onDestroy removes it.
		registerWechatReceiver();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.usercenter_login, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
	    super.onViewCreated(view, savedInstanceState);
	    
	    initViews(view);
	    hideGlobalLoading();
	}
	
	@Override
	public void onResume()
	{
	    super.onResume();
	    // Clears any progress dialog still open, for example one shown by startWechatLogin when
	    // the user comes back from the WeChat client.
	    OperateHelper.dismissProgressDialog();;
	}
	
	@Override
	public void onDestroy()
	{
	    super.onDestroy();
	    // Paired with the registration in onCreate; unregistering here stops broadcasts from
	    // reaching a destroyed fragment.
	    unregisterWechatReceiver();
	}
	
	/**
	 * 注册微信登录广播接收器
	 */
	private void registerWechatReceiver()
	{
		IntentFilter intentFilter = new IntentFilter();
		// Only broadcasts with exactly this action reach the receiver, and LocalBroadcastManager
		// delivers them only inside this app's process.
		intentFilter.addAction("LOGIN_WECHAT");
		wechatCodeReceiver = new WechatCodeReceiver(this);
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(wechatCodeReceiver, intentFilter);
	}
	
	/**
	 * 取消注册微信登录广播接收器
	 */
	private void unregisterWechatReceiver()
	{
		// wechatCodeReceiver is set only in registerWechatReceiver, so the check skips
		// unregistering if that never ran.
		if(Helper.isNotNull(wechatCodeReceiver))
		{
			LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(wechatCodeReceiver);
		}
	}
	
	/**
	 * 初始化View和View Event
	 */
	private void initViews(View view)
	{
		accountInput = (EditText) view.findViewById(R.id.et_account_login);
		passwordInput = (EditText) view.findViewById(R.id.et_password_login);
		// All six clickable views share one listener, which tells them apart by view; the password
		// field gets its own editor-action listener for the keyboard's action key.
		view.findViewById(R.id.txt_login_sina).setOnClickListener(clickListener);
		view.findViewById(R.id.txt_login_qq).setOnClickListener(clickListener);
		view.findViewById(R.id.txt_login_wechat).setOnClickListener(clickListener);
		view.findViewById(R.id.txt_login_gz7).setOnClickListener(clickListener);
		((TextView)view.findViewById(R.id.txt_forget_password)).setOnClickListener(clickListener);
		((TextView)view.findViewById(R.id.button_to_register)).setOnClickListener(clickListener);
		
		passwordInput.setOnEditorActionListener(new LoginEditorActionListener(this));
	}
	
	/**
	 * 打开第三方登录页面
	 *
	 * @param accessType 登录类型
	 */
	private void openLoginPage(int accessType)
	{
		Bundle loginArgs = new Bundle();
		// accessType picks the page. 1 and 2 load the same third-party endpoint with mode=1 or
		// mode=2. 3 loads the forum login page and also sends an event tagged 001. Any other value
		// leaves KEY_WEB_DETAIL_URL unset.
		switch (accessType)
		{
			case 1 :
				loginArgs.putString("KEY_WEB_DETAIL_URL",
					"http://ucenter.portal.example/WebApi/ThirdPartyLogin?access=3&pid=YOUR_PRODUCT_ID&mode=1");
				break;
			case 2 :
				loginArgs.putString("KEY_WEB_DETAIL_URL",
					"http://ucenter.portal.example/WebApi/ThirdPartyLogin?access=3&pid=YOUR_PRODUCT_ID&mode=2");
				break;
			case 3 : // 论坛账号登录
				ProjectHelper.sendUMengEvent(getActivity(), "001", "\u793a\u4f8b\u8d26\u53f7\u767b\u5f55");
				loginArgs.putString("KEY_WEB_DETAIL_URL", "http://wcbbs.portal.example/login.php");
				break;
			default :
				break;
		}
		// Set after the switch so every mode reaches WebLoginFragment, which picks its title from
		// this value and its page from the URL key.
		loginArgs.putInt("KEY_LOGIN_MODE", accessType);
		ProjectHelper.switchToDetailActivity(getActivity(), WebLoginFragment.class.getName(), loginArgs);
	}
	
	/**
	 * 微信登录
	 */
	private void startWechatLogin()
	{
		// The spinner goes up before the install check. Without the client it is dismissed at
		// once; otherwise it stays up until a later step, such as onResume on return, dismisses
		// it.
		OperateHelper.showLoadingProgress(getActivity());
		boolean isWxInstalled =
			IsGameHelper.isAppExiest(getActivity(), "com.tencent.mm");
		if (isWxInstalled)
		{
			final SendAuth.Req req = new SendAuth.Req();
			// snsapi_userinfo asks WeChat for a code that can be exchanged for a token with
			// user-info access; WeChat returns state unchanged with its response.
			req.scope = "snsapi_userinfo";
			req.state = "wechat_login_test";
			((ProjectApplication)ProjectApplication.getInstance()).getWxIwxapi().sendReq(req);
		}
		else
		{
			OperateHelper.dismissProgressDialog();
			ToastHelper.showToast(R.string.tips_user_api_need_client_wx);
		}
	}
	
	/**
	 * 用微信返回的code获取Token并登录
	 *
	 * @param code 微信返回code
	 */
	private void wechatTokenLogin(String code)
	{
		FragmentActivity activity = getActivity();
		// Returns quietly when the fragment is detached, because the progress dialog and the task
		// both need a live activity.
		if (Helper.isNull(activity))
		{
			return;
		}
		OperateHelper.showLoadingProgress(activity);
		// Fetching the token needs the network, so the task runs on a new thread and gets the
		// activity captured above.
		new Thread(new WechatTokenFetchTask(this, code, activity)).start();
	}
	
	/**
	 * 微信Token验证登陆
	 *
	 * @param accessToken 微信返回Token
	 * @param openId 微信返回OpenID
	 * @param accessRefreshTime API刷新时间
	 * @param apiRefreshToken API刷新Token
	 */
	private void ssoLogin(String accessToken, String openId, String accessRefreshTime, String apiRefreshToken)
	{
		// Builds the SSO payload from fixed access, mode, pid and bindtype values plus the four
		// token fields. A JSONException is only printed, so a partly filled object still goes on
		// to encoding.
		JSONObject wxLoginObject = new JSONObject();
		try
		{
			wxLoginObject.put("access", "2");
			wxLoginObject.put("mode", "4");
			wxLoginObject.put("pid", "YOUR_PRODUCT_ID");
			wxLoginObject.put("bindtype", "1");
			wxLoginObject.put("accesstoken", accessToken);
			wxLoginObject.put("usercode", openId);
			wxLoginObject.put("remindin", accessRefreshTime);
			wxLoginObject.put("RefreshToken", apiRefreshToken);
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		String wxLoginStr = com.renrelix.android.fw2.utils.EncryptHelper.encodeByBase64(wxLoginObject.toString());
		// Base64 output can contain '+', '/' and '=', so it is URL-encoded: for example "ab+c="
		// becomes "ab%2Bc%3D".
		String encodeWxLogin = URLEncoder.encode(wxLoginStr);
		
		FragmentActivity activity = getActivity();
		// The payload is built before this detach check, so a detached fragment encodes it but
		// sends nothing.
		if (Helper.isNull(activity))
		{
			return;
		}
		OperateHelper.showLoadingProgress(activity);
		new Thread(new SsoLoginTask(this, encodeWxLogin, activity)).start();
	}
	
	/**
	 * 使用账号密码登录
	 */
	private void doLogin()
	{
		// The keyboard is closed first, then the network is checked. The rules run in order and
		// stop at the first failure, which shows one toast.
		InputMethodeUtil.closeInputMethod(getActivity());
		
		if (NetworkHelper.isNetworkAvailable(getActivity()))
		{
			// Both values are trimmed, so "  ab " counts as 2 characters and passes the 2 to 15
			// name rule; the password must be 6 to 18 characters after trimming.
			String strName = accountInput.getText().toString().trim();
			String strPassword = passwordInput.getText().toString().trim();
			if (Helper.isEmpty(strName))
			{
				ToastHelper.showToast(ResourceHelper.getString(R.string.tips_user_name_not_null));
			}
			else if (strName.length() > 15
				|| strName.length() < 2)
			{
				ToastHelper.showToast(ResourceHelper.getString(R.string.tips_user_name_length_err));
			}
			else if (Helper.isEmpty(strPassword))
			{
				ToastHelper.showToast(ResourceHelper.getString(R.string.tips_user_password_help_registed_login));
			}
			else if (strPassword.length() > 18
				|| strPassword.length() < 6)
			{
				ToastHelper.showToast(ResourceHelper.getString(R.string.tips_user_password_length_err));
			}
			else
			{
				OperateHelper.showLoadingProgress(getActivity());
				JSONObject requestObject = new JSONObject();
				try
				{
					requestObject.put("username", strName);
					// Only the MD5 digest of the trimmed password goes into the request, never the
					// plain text.
					requestObject.put("Password",
						EncryptHelper.encryptByMD5(strPassword));
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
				// Tag 0 marks this request; onResponseSuccess below does not branch on the type.
				getForUser("http://ucenter.portal.example/api/login", requestObject, 0);
			}
		}
		else
		{
			ToastHelper.showToast(ResourceHelper.getString(R.string.tips_netoworkUnavailable));
		}
	}
	
	@Override
	public boolean onResponseSuccess(int resultType, String response, Object... args)
	{
		// Dismissed before parsing, so the dialog closes on every reply, including ones that
		// cannot be parsed.
		OperateHelper.dismissProgressDialog();
		String responseJson = "";
		try
		{
			// If decoding throws IllegalArgumentException, responseJson stays empty, and the
			// null-entity check below covers a parse that yields nothing.
			responseJson = EncryptHelper.simpleDecode("", 3, response);
		}
		catch (IllegalArgumentException e)
		{
			e.getStackTrace();
		}
		LoginRespEntity entity = JsonHelper.fromJson(responseJson, LoginRespEntity.class);
		if (Helper.isNull(entity))
		{
			ToastHelper.showToast(ResourceHelper.getString(R.string.tips_return_data_parse_error));
			return false;
		}
		else
		{
			// Code 0 is success. The user goes into the CurrentUser singleton, cookies are set for
			// two hosts, other screens are notified by local broadcasts, and the activity closes.
			// Any other code shows the server's message.
			if (Integer.parseInt(entity.getResultCode()) == 0)
			{
				CurrentUser.getInstance().born(entity.getCurrentUser());
				ProjectHelper.setUserInfoCookies("http://portal.example/", getActivity());
				ProjectHelper.setUserInfoCookies("http://udb.portal.example", getActivity());
				Toast.makeText(getActivity(), ResourceHelper.getString(R.string.hint_login_success), Toast.LENGTH_SHORT).show();
				
				new Thread(addAliasTask).start();
				
				LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(
					new Intent("CHANGE_USER_BLOCK"));
				LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(
					new Intent("UPDATE_FORUM_USER_INFO"));
				ProjectHelper.sendBroadcastGameMasterLogin(getActivity(), entity.getCurrentUser());
				getActivity().finish();
			}
			else
			{
				ToastHelper.showToast(entity.getResultMessage());
			}
			// Returns true for both a success and a server-reported failure; false only when no
			// entity could be parsed.
			return true;
		}
	}
	
	@Override
	public boolean onResponseError(int resultType, String url, VolleyError volleyError, Object... args)
	{
		// UI work is skipped when detached; any Volley error is shown as the generic
		// network-unavailable hint.
		if (Helper.isNotNull(getActivity()))
		{
			OperateHelper.dismissProgressDialog();
			ToastHelper.showToast(ResourceHelper.getString(R.string.tips_netoworkUnavailable));
		}
		return false;
	}
}
