/*
 * Shows the password-recovery web page under the forgot-password title; getLoadUrl gives
 * BaseWebViewFragment its address, and globalReload reloads the web view after the base reload
 * when the view is not null.
 */
package com.bradavia.android.fragment;

import android.os.Bundle;

import com.bradavia.android.R;
import com.bradavia.android.BaseWebViewFragment;
import com.renrelix.android.fw2.utils.Helper;

/**
 * 忘记密码
 */
public class ForgetPasswordFragment extends BaseWebViewFragment{
	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		getDetailActivity().setDetailTitle(R.string.title_forgetpassword);
	}
	@Override
	protected String getLoadUrl(){
		return "http://ucenter.example/Account/FindPwd";
	}
	
	@Override
	public void globalReload() {
		super.globalReload();
		if(Helper.isNotNull(getmWebView()))
			getmWebView().reload();
	}
}
