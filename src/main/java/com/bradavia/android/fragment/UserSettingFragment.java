/*
 * Settings screen that shows the cache size, the login state and a push toggle, and hands its
 * views to listener objects defined elsewhere. onCreate prepares the push agent and a Weibo SSO
 * handler, and onViewCreated binds the views from stored preferences and the current user's state.
 * The listeners reach back into the fragment through the static accessors, which read or replace
 * its private fields, so they depend on initViews having run first. Results from the SSO login
 * come back through onFragmentResult, and onPause records a page-view event.
 */
package com.bradavia.android.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.constants.SmpConstants;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.helper.CacheHelper;
import com.bradavia.android.helper.ProjectHelper;
import com.bradavia.android.helper.SpmAgentHelper;
import com.bradavia.android.helper.SpmHelper;
import com.bradavia.android.impl.OnFragmentResult;
import com.bradavia.android.widget.SwitchButton;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.renrelix.android.fw2.utils.DialogHelper;
import com.renrelix.android.fw2.utils.PreferencesHelper;
import com.umeng.message.PushAgent;

import unnamed.SettingsCacheHandler;
import unnamed.PushSwitchListener;
import unnamed.SettingClickListener;
import unnamed.LogoutConfirmListener;
import unnamed.LoginRedirectListener;
import unnamed.ClearCacheConfirmListener;
import unnamed.RemoveAliasTask;

/**
 * 设置(用户中心)
 */
public class UserSettingFragment extends BaseFragment implements OnFragmentResult {
	/**
	 * Only used to build ssoHandler in onCreate.
	 */
	private AuthInfo authInfo;
	private SsoHandler ssoHandler;
	/**
	 * Null until an outside listener stores a token through setAccessToken.
	 */
	private Oauth2AccessToken accessToken;
	private PushAgent pushAgent;
	private RelativeLayout accountLayout;
	private Button authButton;
	private Button bornButton;
	private TextView cacheSizeText;

	public Runnable cacheClearRunnable = new RemoveAliasTask(this);

	/**
	 * Handed to the listeners through getHandler.
	 */
	private Handler handler = new SettingsCacheHandler(this);

	/**
	 * 推送开关事件监听
	 */
	private CompoundButton.OnCheckedChangeListener pushCheckedListener = new PushSwitchListener(UserSettingFragment.this);

	/**
	 * 设置按钮点击事件
	 */
	private View.OnClickListener clickListener = new SettingClickListener(UserSettingFragment.this);

	private DialogInterface.OnClickListener authConfirmListener = new LoginRedirectListener(UserSettingFragment.this);

	/**
	 * Exposed to the listeners through getAuthCancelListener.
	 */
	private DialogInterface.OnClickListener authCancelListener = new ClearCacheConfirmListener(UserSettingFragment.this);

	// 供外部监听器访问的成员
	public static TextView getCacheSizeText(UserSettingFragment fragment) {
		// The view accessors return null until initViews runs, and after the view is destroyed
		// they still return the old views until initViews runs again.
		return fragment.cacheSizeText;
	}

	/**
	 * Stores the token and returns that same token, so a caller can assign it and use it in one
	 * expression.
	 */
	public static Oauth2AccessToken setAccessToken(UserSettingFragment fragment, Oauth2AccessToken accessToken) {
		fragment.accessToken = accessToken;
		return accessToken;
	}

	public static PushAgent getPushAgent(UserSettingFragment fragment) {
		return fragment.pushAgent;
	}

	public static SsoHandler getSsoHandler(UserSettingFragment fragment) {
		return fragment.ssoHandler;
	}

	public static Button getAuthButton(UserSettingFragment fragment) {
		return fragment.authButton;
	}

	public static DialogInterface.OnClickListener getAuthCancelListener(UserSettingFragment fragment) {
		return fragment.authCancelListener;
	}

	/**
	 * Lets listeners reach the private logout, which records an event and shows the confirm
	 * dialog.
	 */
	public static void callLogout(UserSettingFragment fragment) {
		fragment.logout();
	}

	public static Button getBornButton(UserSettingFragment fragment) {
		return fragment.bornButton;
	}

	public static Handler getHandler(UserSettingFragment fragment) {
		return fragment.handler;
	}

	public static Oauth2AccessToken getAccessToken(UserSettingFragment fragment) {
		return fragment.accessToken;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// getDetailActivity must return a host here, otherwise onCreate throws.
		getDetailActivity().setDetailTitle(R.string.str_title_setting);
		pushAgent = PushAgent.getInstance(getActivity());
		// The scope string lists the Weibo permissions requested during SSO login.
		authInfo = new AuthInfo(getActivity(), "YOUR_WEIBO_APP_KEY", "http://auth.example/loginweibo2.aspx",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		// Built in onCreate rather than with the view, so onFragmentResult can forward to it even
		// before any view exists.
		ssoHandler = new SsoHandler(getActivity(), authInfo);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.layout_setting, container, false);
	}

	@Override
	public void onViewCreated(View itemView, Bundle savedInstanceState) {
		super.onViewCreated(itemView, savedInstanceState);
		this.initViews(itemView);
		// Nothing is loaded from the network here, so the loading overlay is hidden right after
		// binding.
		this.hideGlobalLoading();
	}

	/**
	 * <p>
	 * Description: 初始化控件
	 * </p>
	 * @param itemView
	 */
	private void initViews(View itemView) {
		// This button, the auth button, the quit button and the account row all share
		// clickListener.
		Button backButton = (Button) itemView.findViewById(R.id.id_btn_setting_cache);
		SwitchButton auotSwitchButton = (SwitchButton) itemView.findViewById(R.id.id_btn_setting_auto);
		authButton = (Button) itemView.findViewById(R.id.id_btn_setting_auth);

		accountLayout = (RelativeLayout) itemView.findViewById(R.id.id_layout_setting_account);

		bornButton = (Button) itemView.findViewById(R.id.id_btn_setting_quit);

		cacheSizeText = (TextView) itemView.findViewById(R.id.id_text_setting_size);

		// The cache size is read once when the view is built; later updates go through
		// getCacheSizeText.
		cacheSizeText.setText(CacheHelper.getCacheSize(getActivity()));

		// The auth button label follows the stored KEY_IS_AUTH flag, which defaults to false, so
		// without a stored value the login label is shown.
		if (PreferencesHelper.getInstance().getBoolean("KEY_IS_AUTH", false)) {
			authButton.setText(R.string.str_lable_logout);
		}
		else {
			authButton.setText(R.string.str_btn_login);
		}
		// The quit button and account row show only when born() is true; onResume repeats this
		// check so the state is refreshed on return from another screen.
		if (CurrentUser.getInstance().born()) {
			bornButton.setVisibility(View.VISIBLE);
			accountLayout.setVisibility(View.VISIBLE);
		}
		else {
			bornButton.setVisibility(View.GONE);
			accountLayout.setVisibility(View.GONE);
		}
		// The listener is attached before setChecked, so restoring the stored value (default true)
		// also fires pushCheckedListener whenever it changes the switch from unchecked.
		auotSwitchButton.setOnCheckedChangeListener(pushCheckedListener);
		auotSwitchButton.setChecked(PreferencesHelper.getInstance().getBoolean("KEY_PUSH_IS_ENABLE", true));
		accountLayout.setOnClickListener(clickListener);
		backButton.setOnClickListener(clickListener);
		authButton.setOnClickListener(clickListener);
		bornButton.setOnClickListener(clickListener);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (CurrentUser.getInstance().born()) {
			bornButton.setVisibility(View.VISIBLE);
			accountLayout.setVisibility(View.VISIBLE);
		}
		else {
			bornButton.setVisibility(View.GONE);
			accountLayout.setVisibility(View.GONE);
		}
		// Starts page timing; onPause ends it and saves the page event.
		SpmAgentHelper.getCreateDate(this.getClass().getSimpleName());
	}

	@Override
	public void onPause() {
		super.onPause();
		SpmAgentHelper.getEndDate(this.getClass().getSimpleName());
		// Both source values come from preferences and fall back to "0" when unset.
		SpmHelper.saveSpm(getActivity(), this.getClass().getSimpleName(), "0", "", "",
				SpmAgentHelper.getEventSource(PreferencesHelper.getInstance().getString("KEY_SOURCE_LANMU", "0"),
				PreferencesHelper.getInstance().getString("KEY_SOURCE_PINDAO", "0")),
				SpmAgentHelper.getTargetSource("0"),
				SpmAgentHelper.getEventArgument("0", "0", SmpConstants.ARGUMENT.SMP_UES_SETUP, "0"));
	}

	@Override
	public void onFragmentResult(int requestCode, int resultCode, Intent data) {
		// Every result is forwarded to the SSO handler, which completes the Weibo login callback.
		if (ssoHandler != null) {
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	/**
	 * <p>
	 * Description:退出
	 * </p>
	 */
	private void logout() {
		// The event is sent before the dialog, so it is recorded even if the user cancels.
		ProjectHelper.sendUMengEvent(getActivity(), "001", "退出账号");
		// The dialog does not block. The cookie clearing below runs only when the user confirms.
		// Cancel has no listener and only closes the dialog.
		final DialogInterface.OnClickListener logoutConfirmListener = new LogoutConfirmListener(this);
		DialogHelper.showConfirmDialog(getActivity(), "", getString(R.string.str_confirm_logout), true, R.string.str_btn_ok, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// createInstance must come before CookieSyncManager.getInstance, which throws if
				// no instance was created.
				CookieSyncManager.createInstance(getActivity());
				CookieManager cookieManager = CookieManager.getInstance();
				cookieManager.removeAllCookie();
				CookieSyncManager.getInstance().sync();
				// Cookies are cleared and synced first, then the confirm listener runs with the
				// same dialog and button.
				logoutConfirmListener.onClick(dialog, which);
			}
		}, R.string.str_btn_cancel, null);
	}
}
