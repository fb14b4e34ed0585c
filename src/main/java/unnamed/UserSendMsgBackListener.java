/*
 * Click listener for the private-message screen's back control; any click on its view calls
 * onBackPressed on the fragment's activity.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.fragment.UserSendMsgFragment;

/**
 * 私信返回监听
 */
public class UserSendMsgBackListener implements View.OnClickListener {
	private final UserSendMsgFragment fragment;

	/**
	 * 构造函数
	 * 
	 * @param fragment
	 */
	public UserSendMsgBackListener(UserSendMsgFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.getActivity().onBackPressed();// 返回事件
	}
}
