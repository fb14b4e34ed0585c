/*
 * Collects a username, an email, a password with its confirmation and a captcha, checks them
 * locally, then registers through three chained server calls. The captcha image loads in a
 * WebView. When that page finishes, its id is read from the cookie store into captchaId for the
 * final request. submitRegister starts with a username check. Each successful reply in
 * onResponseSuccess, told apart by the number sent with its request, fires the next call: the
 * email check, then the registration, after which the activity finishes. Listener classes reach
 * the private steps through the two static bridges.
 */
package com.bradavia.android.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.entity.response.CommonEntity;
import com.bradavia.android.helper.InputMethodeUtil;
import com.bradavia.android.helper.OperateHelper;
import com.renrelix.android.fw2.utils.EncryptHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.NetworkHelper;
import com.renrelix.android.fw2.utils.ResourceHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RegisterEditorActionListener;
import unnamed.UserToRegisterClickListener;
import unnamed.UserToRegisterTouchListener;

/**
 * 注册Fragment对应的UI类
 */
public class UserToRegisterFragment extends BaseFragment
{
	/**
	 * 用户名输入框
	 */
	EditText userNameEdit;
	/**
	 * 电子邮箱输入框
	 */
	EditText emailEdit;
	/**
	 * 密码输入框
	 */
	EditText passwordEdit;
	/**
	 * 确认密码输入框
	 */
	EditText confirmPasswordEdit;
	/**
	 * 验证码输入框
	 */
	EditText captchaEdit;
	/**
	 * 显示验证码图片的WebView
	 */
	WebView captchaWebView;
	/**
	 * 验证码ID
	 */
	String captchaId;
	/**
	 * 界面点击事件
	 */
	private View.OnClickListener captchaClickListener = new UserToRegisterClickListener(this);
	
	/**
	 * Static bridges that forward to private steps, so the click, touch and editor-action
	 * listeners built around this fragment can submit or reload the captcha.
	 */
	public static void accessSubmitRegister(UserToRegisterFragment fragment)
	{
		fragment.submitRegister();
	}
	
	public static void accessLoadCaptcha(UserToRegisterFragment fragment)
	{
		fragment.loadCaptcha();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		getDetailActivity().setDetailTitle(R.string.home_menu_register);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.usercenter_register, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
	    super.onViewCreated(view, savedInstanceState);
	    initViews(view);
	    hideGlobalLoading();
	}
	
	/**
	 * 初始化View和View Event
	 */
	private void initViews(View view)
	{
		View submitLayout = view.findViewById(R.id.layout_submit);
		// Only the button's background is changed here; clicks are taken by its parent layout,
		// which gets the listener below.
		Button submitBtn = ((Button)submitLayout.findViewById(R.id.btn_confirm));
		submitBtn.setBackgroundResource(R.drawable.selector_detail_register_btn);
		
		userNameEdit = (EditText) view.findViewById(R.id.et_account_register);
		emailEdit =	(EditText) view.findViewById(R.id.edit_user_email);
		passwordEdit = (EditText) view.findViewById(R.id.et_password_register);
		confirmPasswordEdit = (EditText) view.findViewById(R.id.edit_confirm_password);
		captchaEdit = (EditText) view.findViewById(R.id.edit_captcha);
		captchaWebView = (WebView) view.findViewById(R.id.webview_captcha);
		
		submitLayout.setOnClickListener(captchaClickListener);
		
		captchaWebView.setOnTouchListener(new UserToRegisterTouchListener(this));
		
		// The captcha loads as soon as the views are bound, so captchaId can be filled before the
		// user submits.
		loadCaptcha();
		captchaEdit.setOnEditorActionListener(new RegisterEditorActionListener(this));
	}
	
	/**
	 * 加载验证码（并获取当前Cookie中的CaptchaId）
	 */
	private void loadCaptcha()
	{
		// A fresh WebViewClient is set on each load. The cookie is read in onPageFinished because
		// it is only stored once the captcha response has arrived.
		captchaWebView.setWebViewClient(new WebViewClient()
		{
			@Override
			public void onPageFinished(WebView view, String url)
			{
				super.onPageFinished(view, url);
				readCaptchaId();
			}
		});
		captchaWebView.loadUrl("http://ucenter.portal.example/ValidateCode.aspx");
	}
	
	/**
	 * Pulls the captchaid value out of the cookie string stored for the captcha page. For example,
	 * "a=1; captchaid=XY7; b=2" gives "XY7", and "a=1; captchaid=XY7" with nothing after gives
	 * "XY7" as well. If there is no cookie or no captchaid entry, captchaId keeps its previous
	 * value, which may be null.
	 */
	private void readCaptchaId()
	{
		
		final CookieManager cookie = CookieManager.getInstance();
		String cookieStr = cookie.getCookie("http://ucenter.portal.example/ValidateCode.aspx");
		if (Helper.isNotEmpty(cookieStr) && cookieStr.indexOf("captchaid=") >= 0)
		{
			// 只看captchaid之后的分号，取到该值的结尾
			if (cookieStr.indexOf(";", cookieStr.indexOf("captchaid=")) > cookieStr.indexOf("captchaid="))
			{
				captchaId = cookieStr.substring(cookieStr.indexOf("captchaid=") + "captchaid=".length());
				// The outer check guarantees a semicolon after the value's start, so indexOf here
				// cannot return -1.
				captchaId = captchaId.substring(0, captchaId.indexOf(";"));
			}
			else
			{
				captchaId = cookieStr.substring(cookieStr.indexOf("captchaid=") + "captchaid=".length());
			}
		}
	}
	
	/**
	 * 提交注册信息
	 */
	private void submitRegister()
	{
		// The rules run in order and stop at the first failure with one toast. The name must be 2
		// to 15 characters and the email non-empty and at most 25. The password and its
		// confirmation must each be 6 to 18 and equal, and the captcha non-empty. All values are
		// trimmed.
		InputMethodeUtil.closeInputMethod(getActivity());
		
		if (NetworkHelper.isNetworkAvailable(getActivity()))
		{
			String userName = userNameEdit.getText().toString().trim();
			String userEmail = emailEdit.getText().toString().trim();
			String userPassword = passwordEdit.getText().toString().trim();
			String confirmPassword = confirmPasswordEdit.getText().toString().trim();
			String captchaStr = captchaEdit.getText().toString().trim();
			
			if (Helper.isEmpty(userName))
			{
				ToastHelper.showToast(ResourceHelper.getString(R.string.tips_user_name_not_null));
			}
			else if (userName.length() > 15
				|| userName.length() < 2)
			{
				ToastHelper.showToast(ResourceHelper.getString(R.string.tips_user_name_length_err));
			}
			else if (Helper.isEmpty(userEmail))
			{
				ToastHelper.showToast(ResourceHelper.getString(R.string.tips_user_email_not_null));
			}
			else if (userEmail.length() > 25)
			{
				ToastHelper.showToast(ResourceHelper.getString(R.string.tips_user_email_length_err));
			}
			else if (Helper.isEmpty(userPassword))
			{
				ToastHelper.showToast(ResourceHelper.getString(R.string.tips_user_password_help_registed_login));
			}
			else if (userPassword.length() > 18
				|| userPassword.length() < 6)
			{
				ToastHelper.showToast(ResourceHelper.getString(R.string.tips_user_password_length_err));
			}
			else if (Helper.isEmpty(confirmPassword))
			{
				ToastHelper.showToast(ResourceHelper.getString(R.string.tips_user_confirm_password_not_null));
			}
			else if (confirmPassword.length() > 18
				|| confirmPassword.length() < 6)
			{
				ToastHelper.showToast(ResourceHelper.getString(R.string.tips_user_confirm_password_length_err));
			}
			else if (!confirmPassword.equals(userPassword))
			{
				ToastHelper.showToast(ResourceHelper.getString(R.string.tips_user_confirm_password_exclamation));
			}
			else if (Helper.isEmpty(captchaStr))
			{
				ToastHelper.showToast(ResourceHelper.getString(R.string.tips_user_captcha_cannot_be_null));
			}
			else
			{
				OperateHelper.showLoadingProgress(getActivity());
				JSONObject requestObject = new JSONObject();
				try
				{
					requestObject.put("username", userName);
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
				// Tag 2 marks the username check; a successful reply with this tag moves on to the
				// email check.
				getForUser("http://ucenter.portal.example/api/CheckUser", requestObject, 2);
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
		// A reply arriving after the fragment is detached is dropped before any decoding or UI
		// work.
		if (Helper.isNull(getActivity()))
		{
			return false;
		}
		String responseJson = EncryptHelper.simpleDecode("", 3, response);
		// The request type falls back to 0 when args is empty, and none of the branches below
		// handles 0.
		int requestType = (args.length != 0) ? (Integer) args[0] : 0;
		Log.e("response...:" + requestType, response);
		Log.e("response...:" + requestType, responseJson);
		CommonEntity entity = JsonHelper.fromJson(responseJson, CommonEntity.class);
		
		if (Helper.isNull(entity))
		{
			OperateHelper.dismissProgressDialog();
			ToastHelper.showToast(ResourceHelper.getString(R.string.tips_return_data_parse_error));
			return false;
		}
		else
		{
			// The code is compared as a string, so only exactly "0" counts as success; a null code
			// falls to the failure branch, which shows the server's message.
			if ("0".equals(entity.getResultCode()))
			{
				// Tag 1 is the final registration reply: it shows the server message and closes
				// the screen.
				if (1 == (args.length != 0 ? (Integer) args[0] : 0)) // 提交注册
				{
					OperateHelper.dismissProgressDialog();
					ToastHelper.showToast(entity.getResultMessage());
					getActivity().finish();
				}
				else if (2 == (args.length != 0 ? (Integer) args[0] : 0)) // 检查用户名
				{
					// The fields are read again from the inputs when the reply arrives rather than
					// carried over from submitRegister, so any edits made meanwhile are what get
					// sent.
					String localUserEmail = emailEdit.getText().toString().trim();
					OperateHelper.showLoadingProgress(getActivity());
					JSONObject requestObject = new JSONObject();
					try
					{
						requestObject.put("email", localUserEmail);
					}
					catch (JSONException e)
					{
						e.printStackTrace();
					}
					// Tag 3 chains the email check's reply to the registration step.
					getForUser("http://ucenter.portal.example/api/CheckEmail", requestObject, 3);
				}
				else if (3 == (args.length != 0 ? (Integer) args[0] : 0)) // 检查邮箱
				{
					String localUserName = userNameEdit.getText().toString().trim();
					String localUserEmail = emailEdit.getText().toString().trim();
					String localCaptcha = captchaEdit.getText().toString().trim();
					String localPassword = passwordEdit.getText().toString().trim();
					// Shown again for the last request; it is dismissed on the tag-1 reply, a
					// failure code, a parse error or a network error.
					OperateHelper.showLoadingProgress(getActivity());				
					JSONObject registerObject = new JSONObject();
					try
					{
						registerObject.put("UserName", localUserName);
						registerObject.put("Email", localUserEmail);
						// As in login, only the MD5 digest of the trimmed password is sent.
						registerObject.put("Password",
							EncryptHelper.encryptByMD5(localPassword));
						registerObject.put("ImgCode", localCaptcha);
						// Pairs the typed code with the id read from the cookie when the captcha
						// page last finished loading.
						registerObject.put("Captchaid", captchaId);
					}
					catch (JSONException e)
					{
						e.printStackTrace();
					}
					getForUser("http://ucenter.portal.example/api/Register", registerObject, 1);
				}
			}
			else
			{
				OperateHelper.dismissProgressDialog();
				ToastHelper.showToast(entity.getResultMessage());
			}
		}
		// Returns true for any parsed reply, including a server failure; false only when detached
		// or unparseable.
		return true;
	}

	@Override
	public boolean onResponseError(int resultType, String url, VolleyError volleyError, Object... args)
	{
		// UI work is skipped when detached; any error is shown as the network-unavailable hint.
		if (Helper.isNotNull(getActivity()))
		{
			OperateHelper.dismissProgressDialog();
			ToastHelper.showToast(ResourceHelper.getString(R.string.tips_netoworkUnavailable));
		}
		return false;
	}
}
