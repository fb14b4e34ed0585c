/*
 * Shows a web login page in a WebView and turns the page's JavaScript result into an app sign-in.
 * The URL and login mode come from the arguments that UserToLoginFragment's openLoginPage fills. A
 * callback object built around this fragment is exposed to page scripts, and the static bridge
 * gives such helpers a route to handleLoginResponse, which decodes the reply and applies the
 * login.
 */
package com.bradavia.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.Toast;

import com.bradavia.android.BaseWebViewFragment;
import com.bradavia.android.R;
import com.bradavia.android.activity.HomeActivity;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.entity.response.LoginRespEntity;
import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.ResourceHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

import unnamed.WebLoginJsCallback;
import unnamed.WebLoginWebViewClient;

/**
 * JS注入登录交互对应的UI类
 */
public class WebLoginFragment extends BaseWebViewFragment
{
	public static void accessHandleLoginResponse(WebLoginFragment fragment, String response)
	{
		fragment.handleLoginResponse(response);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
	    super.onCreate(savedInstanceState);
	    // getArguments() is used without a null check, so the fragment must be created with
	    // arguments; a missing mode reads as 0 and gets the second title.
	    if (1 == getArguments().getInt("KEY_LOGIN_MODE"))
		{
	    	getDetailActivity().setDetailTitle(R.string.web_login_go_sina);
		}
	    else
		{
	    	getDetailActivity().setDetailTitle(R.string.web_login_go_qq);
		}
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		if (Helper.isNotNull(getmWebView()))
		{
			// The custom client gets the global content, loading and error views so it can switch
			// between them while the page loads.
			getmWebView().setWebViewClient(new WebLoginWebViewClient(this, getGlobalView(), getGlobalLoading(),
				getGlobalError(), getGlobalErrorHint()));
		}
	}
	
	@Override
	protected String getLoadUrl()
	{
		// Gives null when the key was never set, for example for a login mode other than 1 to 3.
		return getArguments().getString("KEY_WEB_DETAIL_URL");
	}
	
	@Override
	public void globalReload()
	{
		super.globalReload();
		getLoadUrl();
	}
	
	@Override
	protected void setJsInterface(WebView webView)
	{
		// 此处接受JS登录返回结果，并传至Java
		super.setJsInterface(webView);
		// Exposed to page scripts under the name local_obj, which is how the page hands its login
		// result back to Java.
		getmWebView().addJavascriptInterface(new WebLoginJsCallback(this), "local_obj");
	}
	
	/**
	 * JS注入方式登录响应
	 *
	 * @param response 请求响应
	 */
	private void handleLoginResponse(String response)
	{
		// Empty responses and detached fragments are ignored, because every step below needs a
		// live activity.
		if (Helper.isEmpty(response) || Helper.isNull(getActivity()))
		{
			return;
		}
		String responseJson = JsonHelper.simpleDecode("", 3, response);
		LoginRespEntity entity = JsonHelper.fromJson(responseJson, LoginRespEntity.class);
		if (Helper.isNull(entity))
		{
			ToastHelper.showToast(ResourceHelper.getString(R.string.tips_return_data_parse_error));
		}
		else
		{
			// On code 0 the user is stored, cookies are set for one host, two local broadcasts go
			// out, and HomeActivity is started instead of finishing this activity; other codes
			// show the server message.
			if (Integer.parseInt(entity.getResultCode()) == 0)
			{
				CurrentUser.getInstance().born(entity.getCurrentUser());
				ProjectHelper.sendBroadcastGameMasterLogin(getActivity(), entity.getCurrentUser());
				ProjectHelper.setUserInfoCookies("http://portal.example/", getActivity());
				Toast.makeText(getActivity(), ResourceHelper.getString(R.string.tips_login_success_toast), Toast.LENGTH_SHORT).show();
				LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(
					new Intent("CHANGE_USER_BLOCK"));
				LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(
					new Intent("UPDATE_FORUM_USER_INFO"));
				
				Intent intent = new Intent(getActivity(), HomeActivity.class);
				getActivity().startActivity(intent);
			}
			else
			{
				ToastHelper.showToast(entity.getResultMessage());
			}
		}
	}
}
