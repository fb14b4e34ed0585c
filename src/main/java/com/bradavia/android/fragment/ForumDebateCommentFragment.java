/*
 * Posts a debate reply with a chosen stance. Three option icons act as a single-choice group:
 * selectSupport, selectNeutral and selectAgainst set debateType to 1, 0 and 2, show the chosen
 * icon as selected and reset the other two to normal. All five icons share one click listener
 * built with this fragment, and static trigger methods let code outside the class run the private
 * submit and select methods. submitReply posts the text, the type and the debate id. Result code 0
 * returns RESULT_OK to the calling activity and finishes it.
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

import unnamed.ForumDebateCommentClickListener;

public class ForumDebateCommentFragment extends BaseFragment {

	/** UI **/
	private ImageView backIcon;
	private ImageView submitIcon;
	private ImageView supportOptionIcon;
	private ImageView neutralOptionIcon;
	private ImageView againstOptionIcon;
	private EditText contentInput;
	
	/** temp **/
	private String					debateId;
	/**
	 * Starts at 0, but initViews calls selectSupport, so the value is already 1 when the user can
	 * first submit.
	 */
	private int debateType=0;

	/** listener **/
	private View.OnClickListener clickListener = new ForumDebateCommentClickListener(
			this);

	public static EditText getContentInput(ForumDebateCommentFragment debateCommentFragment) {
		return debateCommentFragment.contentInput;
	}
	public static void triggerSubmitReply(ForumDebateCommentFragment debateCommentFragment) {
		debateCommentFragment.submitReply();		
	}
	public static void triggerSelectSupport(ForumDebateCommentFragment debateCommentFragment){
		debateCommentFragment.selectSupport();
	}
	public static void triggerSelectNeutral(ForumDebateCommentFragment debateCommentFragment){
		debateCommentFragment.selectNeutral();
	}
	public static void triggerSelectAgainst(ForumDebateCommentFragment debateCommentFragment){
		debateCommentFragment.selectAgainst();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getDetailActivity().setDetailTitle(R.string.title_forum_debate);
		// Only the debate id is read from the arguments; unlike ForumDebateComment2Fragment, no
		// post id or preset type is passed.
		debateId = getArguments().getString("KEY_DEBATE_ID");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.frg_debate_comment,container, false);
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
		// An unparsable response shows the failure toast and returns false without finishing the
		// activity.
		if (Helper.isNull(baseRespEntity)) {
			ToastHelper.showToast(R.string.hint_comment_fail);
			return false;
		}
		// The result code is compared as a number, so "0" and "00" both count as success; any
		// other code shows the server message.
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
		// A request error only shows a toast, and the activity stays open so the text can be
		// submitted again.
		ToastHelper.showToast(R.string.hint_comment_fail);
		return true;
	}
	/**
	 * 初始化界面
	 * */
	private void initViews(View view) {
		backIcon = (ImageView) view
				.findViewById(R.id.page_fragment_forum_debate_icon_1);
		submitIcon = (ImageView) view
				.findViewById(R.id.page_fragment_forum_debate_icon_2);
		// All three option icons must be found before selectSupport runs below, because it sets
		// the image of each one.
		supportOptionIcon =(ImageView) view
				.findViewById(R.id.page_fragment_forum_debate_option_icon_a);
		neutralOptionIcon =(ImageView) view
				.findViewById(R.id.page_fragment_forum_debate_option_icon_b);
		againstOptionIcon =(ImageView) view
				.findViewById(R.id.page_fragment_forum_debate_option_icon_c);
		contentInput = (EditText) view
				.findViewById(R.id.page_fragment_forum_debate_comment_edittext);
		
		//默认选中类型 1
		selectSupport();

		// The listeners are attached after the default selection is applied; all five icons share
		// the one listener.
		backIcon.setOnClickListener(clickListener);
		submitIcon.setOnClickListener(clickListener);
		supportOptionIcon.setOnClickListener(clickListener);
		neutralOptionIcon.setOnClickListener(clickListener);
		againstOptionIcon.setOnClickListener(clickListener);
	}

	/*
	 * 提交数据
	 */
	private void submitReply() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("a", "RepliesThread");
		params.put("m", "thread");
		// The message is sent untrimmed, and debatetype is whichever option was selected last.
		params.put("msg", contentInput.getText().toString());
		params.put("repliestype", "1");
		params.put("debatetype", String.valueOf(debateType));
		params.put("tid", debateId);

		// No sendpid is sent here; the debate id goes as tid.
		post(ProjectHelper.getUserAgent1(), "http://api.example/index.php?isdrivers=1",params);
		// The progress dialog appears after post is called and is dismissed in both response
		// callbacks.
		OperateHelper.showLoadingProgress(getActivity());
	}
	/**
	 * Support option: debateType 1, with the first icon shown as selected.
	 */
	private void selectSupport(){
		debateType = 1;
		supportOptionIcon.setImageResource(R.drawable.ic_debate_option_c_selected);
		neutralOptionIcon.setImageResource(R.drawable.ic_debate_option_d_normal);
		againstOptionIcon.setImageResource(R.drawable.ic_debate_option_e_normal);
	}
	/**
	 * Neutral option: debateType 0, the same as the field's initial value.
	 */
	private void selectNeutral(){
		debateType = 0;
		supportOptionIcon.setImageResource(R.drawable.ic_debate_option_c_normal);
		neutralOptionIcon.setImageResource(R.drawable.ic_debate_option_d_selected);
		againstOptionIcon.setImageResource(R.drawable.ic_debate_option_e_normal);
	}
	/**
	 * Against option: debateType 2, the same value ForumDebateComment2Fragment uses when no type
	 * is passed.
	 */
	private void selectAgainst(){
		debateType = 2;
		supportOptionIcon.setImageResource(R.drawable.ic_debate_option_c_normal);
		neutralOptionIcon.setImageResource(R.drawable.ic_debate_option_d_normal);
		againstOptionIcon.setImageResource(R.drawable.ic_debate_option_e_selected);
	}
}
