/*
 * Hosts one of two child fragments in user_block_layout, picked from
 * CurrentUser.getInstance().born() each time showUserBlock runs. That happens on view creation and
 * again whenever the "CHANGE_USER_BLOCK" local broadcast reaches the receiver, which calls
 * refreshUserBlock. Activity results are passed on to the child shown when born() is true, if that
 * child exists.
 */
package com.bradavia.android.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.data.CurrentUser;
import com.renrelix.android.fw2.utils.Helper;

import unnamed.UserPagerReceiver;

/**
 * 用户父Fragment,根据用户是否登录,切换用户子Fragment
 * 
 */
public class UserPagerFragment extends BaseFragment {

	/**
	 * Registered in onCreate and unregistered in onDestroy, so it listens for the fragment's whole
	 * lifetime, including times when its view is destroyed.
	 */
	private BroadcastReceiver userChangeReceiver = new UserPagerReceiver(this);

	private LocalBroadcastManager broadcastManager;

	/**
	 * 创建时运行
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		broadcastManager = LocalBroadcastManager.getInstance(getActivity());
		broadcastManager.registerReceiver(userChangeReceiver, new IntentFilter(
				"CHANGE_USER_BLOCK"));
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Must pair with the registration in onCreate and use the same manager and receiver
		// instance.
		broadcastManager.unregisterReceiver(userChangeReceiver);
	}

	/**
	 * 加载布局
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_user_pager, container, false);
	}

	/**
	 * 布局加载完成后调用
	 */
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		showUserBlock();
		hideGlobalLoading();
	}


	/**
	 * 变化Fragment显示
	 */
	public static void refreshUserBlock(UserPagerFragment fragment) {
		// Static hook so the receiver built with this fragment can trigger a switch.
		fragment.showUserBlock();
	}

	/**
	 * 显示Fragment
	 */
	private void showUserBlock() {
		if (CurrentUser.getInstance().born()) {
			replaceChildFragment(UserBlockLoginedFragment.class.getName());
		} else {
			replaceChildFragment(UserBlockToLoginFragment.class.getName());
		}
	}

	/**
	 * 取得返回数据结果
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		// Looked up by the class-name tag that replaceChildFragment assigns; it is null when the
		// other child is showing.
		UserBlockLoginedFragment userBlockLoginedFragment = (UserBlockLoginedFragment) this
				.getChildFragmentManager().findFragmentByTag(
						UserBlockLoginedFragment.class.getName());

		if (Helper.isNotNull(userBlockLoginedFragment)) {
			userBlockLoginedFragment.getResultData(requestCode, resultCode, data);
		}
	}

	/**
	 * 替换Fragment
	 */
	private void replaceChildFragment(String tag) {
		// Tags are the child class names, so an existing instance is reused before a new one is
		// made.
		Fragment fragment = getChildFragmentManager().findFragmentByTag(tag);
		if (Helper.isNull(fragment)) {
			try {
				// Fragment.instantiate builds the class by name through its no-argument
				// constructor. A failure is printed and leaves fragment null, so nothing is
				// replaced.
				fragment = Fragment.instantiate(getActivity(), tag);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (Helper.isNotNull(fragment)) {
			FragmentTransaction childFragmentTransaction = getChildFragmentManager()
					.beginTransaction();
			childFragmentTransaction.replace(R.id.user_block_layout, fragment,
					tag);
			// commitAllowingStateLoss lets the switch go through even when it runs after the host
			// state has been saved, for example from a broadcast.
			childFragmentTransaction.commitAllowingStateLoss();
		}
	}
}
