/*
 * Posts a reply in a forum debate, tied to a debate thread and a post whose ids, along with a
 * debate type that defaults to 2, come from the arguments. The back and submit icons share one
 * click listener built with this fragment, and the static triggerSubmitReply and getContentInput
 * let code outside the class submit and read the text. submitReply sends a POST and shows a
 * progress dialog. On result code 0 the activity returns RESULT_OK and finishes; otherwise the
 * server message or a failure toast is shown.
 */
package com.bradavia.android.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.entity.response.BaseRespEntity;
import com.bradavia.android.helper.OperateHelper;
import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

import java.util.HashMap;

import unnamed.ForumDebateComment2ClickListener;

public class ForumDebateComment2Fragment extends BaseFragment{

	/** UI **/
	private EditText				contentInput;
	
	/**
	 * Sent as debatetype; read from KEY_DEBATE_TYPE with 2 when absent, and not changed anywhere
	 * else in this class.
	 */
	private int						debateType;

	/** temp **/
	private String					debateId;
	private String					postId;

	/** listener **/
	private View.OnClickListener	clickListener	= new ForumDebateComment2ClickListener(this);;

	public static EditText getContentInput(ForumDebateComment2Fragment forumDebateComment2Fragment) {
		return forumDebateComment2Fragment.contentInput;
	}
	public static void triggerSubmitReply(ForumDebateComment2Fragment debateCommentFragment) {
		debateCommentFragment.submitReply();		
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getDetailActivity().setDetailTitle(R.string.title_forum_debate);
		debateId = getArguments().getString("KEY_DEBATE_ID");
		postId = getArguments().getString("KEY_POST_ID");
		debateType = getArguments().getInt("KEY_DEBATE_TYPE",
				2);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.frg_debate_comment2,
				container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
		// Nothing is loaded when the page opens, so the global loading overlay is hidden once the
		// views are bound.
		hideGlobalLoading();
	}

	@Override
	public boolean onResponseSuccess(int tag, String response, Object... arg2) {
		OperateHelper.dismissProgressDialog();

		// 解析数据
		BaseRespEntity baseRespEntity = JsonHelper.fromJson(response,
				BaseRespEntity.class);
		// An unparsable response shows the failure toast and returns false, and the activity stays
		// open.
		if (Helper.isNull(baseRespEntity)) {
			ToastHelper.showToast(R.string.hint_comment_fail);
			return false;
		}
		// The result code is compared as a number, so "0" and "00" both count as success.
		if (Integer.parseInt(baseRespEntity.getResultCode()) == 0) {
			ToastHelper.showToast(R.string.hint_comment_success);
			Intent intent = new Intent();
			// An empty intent with RESULT_OK tells the calling activity that the reply was posted,
			// just before this activity finishes.
			getActivity().setResult(Activity.RESULT_OK, intent);
			getActivity().finish();
		} else {
			ToastHelper.showToast(baseRespEntity.getResultMessage());
		}
		return true;
	}

	@Override
	public boolean onResponseError(int tag, String response, VolleyError ex,
			Object... arg2) {
		OperateHelper.dismissProgressDialog();
		ToastHelper.showToast(R.string.hint_comment_fail);
		return true;
	}
	/**
	 * 初始化界面
	 * */
	private void initViews(View view) {
		ImageView backIcon = (ImageView) view
				.findViewById(R.id.page_fragment_forum_debate_icon_1);
		ImageView submitIcon = (ImageView) view
				.findViewById(R.id.page_fragment_forum_debate_icon_2);
		contentInput = (EditText) view
				.findViewById(R.id.page_fragment_forum_debate_comment_edittext);

		backIcon.setOnClickListener(clickListener);
		submitIcon.setOnClickListener(clickListener);

	}

	/*
	 * 提交数据
	 */
	private void submitReply() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("a", "RepliesThread");
		params.put("m", "thread");
		// The text is sent untrimmed, exactly as typed.
		params.put("msg", contentInput.getText().toString());
		// repliestype is fixed at "1", and sendpid carries the post id taken from the arguments.
		params.put("repliestype", "1");
		params.put("debatetype", String.valueOf(debateType));
		params.put("tid", debateId);
		params.put("sendpid", postId);

		post(ProjectHelper.getUserAgent1(), "http://api.example/index.php?isdrivers=1",params);
		// The progress dialog is shown after post is called and is dismissed in both response
		// callbacks.
		OperateHelper.showLoadingProgress(getActivity());

	}
}
