/*
 * Lets a signed-in user change their password. initViews binds the three inputs and hands the
 * submit button and the confirm field to listeners built with this fragment, and the static
 * triggerChangePassword runs the private changePassword from outside the class. changePassword
 * checks the trimmed inputs locally and, only when all pass, shows a progress dialog and sends a
 * GET tagged with the token 0x0000041D. onResponseSuccess matches that token, and result code "0"
 * leads to logoutUser, which ends the session, clears cookies and two preference keys, opens the
 * login page and finishes the current activity.
 */
package com.bradavia.android.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.entity.response.BaseRespEntity;
import com.bradavia.android.helper.InputMethodeUtil;
import com.bradavia.android.helper.OperateHelper;
import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.NetworkHelper;
import com.renrelix.android.fw2.utils.PreferencesHelper;
import com.renrelix.android.fw2.utils.ResourceHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

import java.util.HashMap;

import unnamed.ChangePasswordClickListener;
import unnamed.ChangePasswordEditorActionListener;

/**
 * 更改密码
 */
public class ChangePasswordFragment extends BaseFragment{
	
	/**
	 * UI
	 */
	EditText				oldPasswordInput;
	EditText				newPasswordInput;
	EditText				confirmPasswordInput;
	private View.OnClickListener	submitClickListener	= new ChangePasswordClickListener(this);;

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		getDetailActivity().setDetailTitle(R.string.title_change_password);
		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		return inflater.inflate(R.layout.frg_change_password, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState){
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
		// No request is made when the page opens, so the global loading overlay is hidden as soon
		// as the inputs are bound.
		hideGlobalLoading();
	}
	
	private void initViews(View pview){
		Button submitBtn = (Button) pview.findViewById(R.id.page_password_change_button_submit);
		oldPasswordInput = (EditText) pview.findViewById(R.id.page_password_change_edittext_oldpassword);
		newPasswordInput = (EditText) pview.findViewById(R.id.page_password_change_edittext_newpassword);
		confirmPasswordInput = (EditText) pview.findViewById(R.id.page_password_change_edittext_confirmpassword);
		
		submitBtn.setOnClickListener(submitClickListener);
		confirmPasswordInput.setOnEditorActionListener(new ChangePasswordEditorActionListener(this));
	}
	
	private void changePassword(){
		// The keyboard is closed first, even when the network check or the validation then stops
		// the submit.
		InputMethodeUtil.closeInputMethod(getActivity());
		// Without a network connection nothing is validated or sent; only a toast is shown.
		if(!NetworkHelper.isNetworkAvailable(getActivity())){
			ToastHelper.showToast(ResourceHelper.getString(R.string.hint_net_work_not_available));
			return;
		}
		
		// Each input is trimmed before it is checked and sent, so "  abc123 " is treated as the
		// six-character "abc123".
		String oldpassword = oldPasswordInput.getText().toString().trim();
		String newpassword = newPasswordInput.getText().toString().trim();
		String confirmpassword = confirmPasswordInput.getText().toString().trim();
		// Checks run in the order old, new, confirm and stop at the first failure with one toast;
		// the old password only has to be non-empty and at most 25 characters.
		if(Helper.isEmpty(oldpassword)){
			ToastHelper.showToast(ResourceHelper.getString(R.string.hint_change_password_oldpasswordempty));
		}else if(oldpassword.length() > 25){
			ToastHelper.showToast(ResourceHelper.getString(R.string.hint_change_password_oldpasswordlength));
		}else{
			if(Helper.isEmpty(newpassword)){
				ToastHelper.showToast(ResourceHelper.getString(R.string.hint_change_password_newpasswordempty));
			}else if(newpassword.length() < 6 || newpassword.length() > 18){
				ToastHelper.showToast(ResourceHelper.getString(R.string.hint_change_password_newpasswordlength));
			}else{
				if(Helper.isEmpty(confirmpassword)){
					ToastHelper.showToast(ResourceHelper.getString(R.string.hint_change_password_repeatpasswordempty));
				}else if(confirmpassword.length() < 6 || confirmpassword.length() > 18){
					ToastHelper.showToast(ResourceHelper.getString(R.string.hint_change_password_repeatnewpasswordlength));
				}else if(!confirmpassword.equals(newpassword)){
					ToastHelper.showToast(ResourceHelper.getString(R.string.hint_change_password_repeatnewpasswornomatch));
				}else{
					OperateHelper.showLoadingProgress(getActivity());
					// The parameters name the module and action and carry the trimmed old and new
					// passwords; the token passed to get returns as params[0] in
					// onResponseSuccess.
					HashMap<String, String> params = new HashMap<String, String>();
					params.put("m", "member");
					params.put("a", "UpPasswd");
					params.put("oldpasswd", oldpassword);
					params.put("newpasswd", newpassword);
					get("http://api.example/index.php?isdrivers=1", params, 0x0000041D);
				}
				
			}
		}
	}
	
	@Override
	public boolean onResponseSuccess(int tag, String response, Object... params){
		// When no extra params come back the token stays 0, which falls to the else branch and
		// only hides the global loading.
		int token = 0;
		if(params.length != 0){
			token = (Integer) params[0];
		}
		if(token == 0x0000041D){//密码修改
			Log.e("response", response.toString());
			OperateHelper.dismissProgressDialog();
			BaseRespEntity respEntity = JsonHelper.fromJson(response, BaseRespEntity.class);
			if(respEntity == null){
				ToastHelper.showToast(ResourceHelper.getString(R.string.hint_server_error));
			}else if(respEntity.getResultCode().equals("0")){
				logoutUser();
			}else if(respEntity.getResultCode().equals("-3")){
				ToastHelper.showToast(respEntity.getResultMessage());
			}else{
				
				ToastHelper.showToast(respEntity.getResultMessage());
			}
		}else{
			hideGlobalLoading();
		}
		return true;
	}
	
	@Override
	public boolean onResponseError(int tag, String response, VolleyError ex, Object... arg2){
		// When the fragment has no activity, this returns false without touching the dialog or
		// showing a toast.
		if(Helper.isNull(getActivity())){
			return false;
		}
		OperateHelper.dismissProgressDialog();
		ToastHelper.showToast(ResourceHelper.getString(R.string.hint_server_error));
		return false;
	}
	
	/**
	 * Static entry point that lets code outside the class start the private changePassword.
	 */
	public static void triggerChangePassword(ChangePasswordFragment changePasswordFragment){
		changePasswordFragment.changePassword();
	}
	
	private void logoutUser() {
		ProjectHelper.sendUMengEvent(getActivity(),"001","退出账号");
		ProjectHelper.sendBroadcastGameMasterLogout(getActivity());
		// The user is logged out before the three local broadcasts are sent.
		CurrentUser.getInstance().loginOut();
		
		// 发送广播
		LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(
				new Intent("CHANGE_USER_BLOCK"));
		LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(
				new Intent("UPDATE_FORUM_USER_INFO"));
		LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(
				new Intent("UPDATE_SIGN_INFO"));
		// 清除上次登陆时间和签到日期
		PreferencesHelper.getInstance().putString("KEY_LAST_IN_TIME",
				"");
		PreferencesHelper.getInstance().putString("KEY_SIGN_DATE",
				"");
		// 清理cookie
		CookieSyncManager.createInstance(getActivity());
		// CookieSyncManager.createInstance has to run before CookieSyncManager.getInstance, which
		// throws when no instance exists; sync then pushes the cleared cookies to storage.
		CookieManager.getInstance().removeAllCookie();
		CookieSyncManager.getInstance().sync();
		
		ToastHelper.showToast(ResourceHelper.getString(R.string.hint_change_password_success));
		// The login page is started before this activity finishes, so the user lands there rather
		// than on the previous screen.
		ProjectHelper.switchToDetailActivity(getActivity(), UserToLoginFragment.class.getName(), null);
		getActivity().finish();// 退出自己
	}
	
}
