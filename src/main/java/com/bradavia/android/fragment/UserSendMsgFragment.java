/*
 * Lets the user write a private message to another user whose id and name come from the fragment
 * arguments. The send button's listener calls triggerSend, which posts the trimmed text of
 * contentEdit with the app's user agent. Every reply to this fragment is read as a send result. A
 * result code of 0 shows a success toast, and any other code shows the server's message. A failed
 * request shows an error toast and then gets the base class handling.
 */
package com.bradavia.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.entity.response.BaseRespEntity;
import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

import java.util.HashMap;

import unnamed.UserSendMsgBackListener;
import unnamed.UserSendMsgClickListener;

/**
 * 描述:发送私信
 */
public class UserSendMsgFragment extends BaseFragment
{
	private String userBbsId;
	private String userName;
	private EditText contentEdit;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The name only labels the screen; the id is the message recipient.
		userName = getArguments().getString("KEY_COMMENT_USER_BBSNAME");
		userBbsId = getArguments().getString("KEY_COMMENT_USER_BBSID");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.user_send_msg, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
		hideGlobalLoading();
	}

	/**
	 * Static hook so the send listener built with this fragment can call the private sendMessage.
	 */
	public static void triggerSend(UserSendMsgFragment userSendMsgFragment)
	{
		userSendMsgFragment.sendMessage();

	}

	@Override
	public boolean onResponseSuccess(int reqId, String result, Object... params)
	{
		// 发送回复结果
		BaseRespEntity baseRespEntity = JsonHelper.fromJson(result, BaseRespEntity.class);
		// A reply that cannot be parsed returns false with no toast.
		if (Helper.isEmpty(baseRespEntity))
		{
			return false;
		}
		// The result code arrives as a string and is parsed to an int before the comparison.
		if (Integer.parseInt(baseRespEntity.getResultCode()) == 0)
		{

			ToastHelper.showToast(R.string.user_send_msg_success);
		}
		else
		{
			ToastHelper.showToast(baseRespEntity.getResultMessage());
		}
		return true;
	}

	@Override
	public boolean onResponseError(int reqId, String error, VolleyError errorEntity, Object... params)
	{

		ToastHelper.showToast(R.string.user_send_msg_error);
		// Shows its own toast, then still returns the base class result.
		return super.onResponseError(reqId, error, errorEntity, params);
	}

	private void initViews(View view)
	{
		TextView titleTxt = (TextView) view.findViewById(R.id.top_nav_bar_title);
		titleTxt.setText(R.string.send_private_msg);
		ImageView backImage = (ImageView) view.findViewById(R.id.top_nav_bar_back_rl);
		// The back image gets a listener built with this fragment.
		backImage.setOnClickListener(new UserSendMsgBackListener(this));

		TextView sendMsgTxt = (TextView) view.findViewById(R.id.top_nav_bar_comment);
		// 对方姓名
		TextView nameTxt = (TextView) view.findViewById(R.id.user_name);
		nameTxt.setText(userName);
		sendMsgTxt.setText(R.string.comment_post_publish);
		// The send label's listener is what ends up calling triggerSend.
		sendMsgTxt.setOnClickListener(new UserSendMsgClickListener(this));
		// 内容
		contentEdit = (EditText) view.findViewById(R.id.content);
	}

	/**
	 * 发送回复
	 */
	private void sendMessage()
	{

		HashMap<String, String> requestParams = new HashMap<String, String>();
		requestParams.put("a", "SendPm");
		requestParams.put("m", "home");
		requestParams.put("touid", userBbsId);
		// The same trimmed text goes to both title and msg; an empty field sends two empty
		// strings.
		requestParams.put("title", contentEdit
				.getText()
				.toString()
				.trim());
		requestParams.put("msg", contentEdit
				.getText()
				.toString()
				.trim());
		String requestUrl = "http://appapi.example/index.php?isdrivers=1";
		// Sent as a POST with the user agent from ProjectHelper. onResponseSuccess never checks
		// the id 1016, so every reply is read as a send result.
		post(ProjectHelper.getUserAgent1(), requestUrl, requestParams, 1016);
	}
}
