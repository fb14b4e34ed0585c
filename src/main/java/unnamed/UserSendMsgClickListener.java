/*
 * Click listener on the private-message screen that asks the fragment to send the message on any
 * click, whichever view was tapped.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.fragment.UserSendMsgFragment;

/**
 * 发送私信
 */
public class UserSendMsgClickListener implements View.OnClickListener {
	private final UserSendMsgFragment fragment;

	/**
	 * 构造函数
	 * 
	 * @param fragment
	 */
	public UserSendMsgClickListener(UserSendMsgFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		UserSendMsgFragment.triggerSend(fragment);// 发送私信
	}

}
