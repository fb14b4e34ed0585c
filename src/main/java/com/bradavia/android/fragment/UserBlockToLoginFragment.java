/*
 * Shows the user block for a visitor who is not logged in. It inflates a layout, finds the login
 * area, avatar, text fields and bottom shortcuts, and points each of them at one shared click
 * listener built with this fragment. No data is loaded, so the global loading indicator is hidden
 * as soon as the views are wired.
 */
package com.bradavia.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.widget.CircleImageViewAvatar;

import unnamed.UserBlockToLoginClickListener;

/**
 * 用户信息未登录布局
 * 
 */
public class UserBlockToLoginFragment extends BaseFragment
{
	/**
	 * One listener object, built with a reference to this fragment, is shared by all eleven views
	 * wired in initViews, so click handling for every one of them lives in that one class.
	 */
	private View.OnClickListener	clickListener	= new UserBlockToLoginClickListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.fragment_user_block_logined, container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
		// Nothing is fetched here, so loading is hidden right after the views are wired rather
		// than in a response callback.
		hideGlobalLoading();
	}

	/**
	 * 初始化视图控件
	 */
	private void initViews(View view)
	{
		LinearLayout loginLayout = (LinearLayout) view.findViewById(R.id.lay_user_block_login);
		RelativeLayout avartarLayout = (RelativeLayout) view.findViewById(R.id.lay_user_block_top);
		CircleImageViewAvatar avartarImage = (CircleImageViewAvatar) view.findViewById(R.id.img_user_icon);
		ImageView zoomImage = (ImageView) view.findViewById(R.id.img_user_block_zoom);
		TextView nicknameText = (TextView) view.findViewById(R.id.txt_user_block_nickname_show);
		TextView levelText = (TextView) view.findViewById(R.id.txt_user_block_level_show);
		TextView gainCoinText = (TextView) view.findViewById(R.id.txt_user_block_coin_show);
		TextView signText = (TextView) view.findViewById(R.id.txt_user_block_sign_text);
		TextView taskText =(TextView) view.findViewById(R.id.txt_user_bottom_to_task);
		TextView friendsText = (TextView) view.findViewById(R.id.txt_user_bottom_to_friend);
		TextView findText = (TextView) view.findViewById(R.id.txt_user_bottom_to_find);
		TextView settingText = (TextView) view.findViewById(R.id.txt_user_block_setting);

		// Each of these views gets the same listener; a view left out of this list does nothing
		// when tapped.
		loginLayout.setOnClickListener(clickListener);
		avartarImage.setOnClickListener(clickListener);
		avartarLayout.setOnClickListener(clickListener);
		settingText.setOnClickListener(clickListener);
		levelText.setOnClickListener(clickListener);
		nicknameText.setOnClickListener(clickListener);
		gainCoinText.setOnClickListener(clickListener);
		signText.setOnClickListener(clickListener);
		findText.setOnClickListener(clickListener);
		friendsText.setOnClickListener(clickListener);
		taskText.setOnClickListener(clickListener);
	}
}
