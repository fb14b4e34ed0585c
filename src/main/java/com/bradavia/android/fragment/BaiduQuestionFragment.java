/*
 * Shows one question with its paged answers and lets the user post an answer from a bottom dialog.
 * Both the load and submit calls go through the inherited get, tagged with REQUEST_LOAD or
 * REQUEST_SUBMIT, and onResponseSuccess branches on that tag in params[0]. A load response fills
 * the question header through fillQuestionData and the answer list through fillAnswerData. The
 * dialog is built by displayDialog, which runs on start when the "isDisplayDialog" argument is 1.
 * Listener objects hold this fragment and reach the dialog, input, adapter and list through the
 * static accessors.
 */
package com.bradavia.android.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.adapter.BaiduQuestionAdapter;
import com.bradavia.android.app.ProjectApplication;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.entity.BaseRespEntity;
import com.bradavia.android.entity.response.BaiduQuestionAnswerEntity;
import com.bradavia.android.entity.response.BaiduQuestionArrayEntity;
import com.bradavia.android.entity.response.BaiduQuestionQuestionEntity;
import com.bradavia.android.entity.response.BaiduQuestionRespEntity;
import com.bradavia.android.widget.CircleImageView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

import java.util.HashMap;
import java.util.List;

import net.tsz.afinal.FinalBitmap;

import unnamed.BaiduQuestionClickListener;
import unnamed.BaiduQuestionRefreshListener;
import unnamed.BaiduQuestionTextWatcher;

/**
 * 百度知道
 * 
 */
public class BaiduQuestionFragment extends BaseFragment {
	/** 回答问题的名字布局 */
	private TextView			userNameView;						// 答复者
	/** 答复者用户头像 */
	private CircleImageView		headImage;
	/** listView */
	private PullToRefreshListView listView;
	/** 适配器 */
	private BaiduQuestionAdapter adapter;
	/** 加载图片 */
	private FinalBitmap			imageLoader;
	/** 数据信息 */
	private List<BaiduQuestionAnswerEntity>			answerList;
	/** 页面内容 */
	private TextView			questionTitleView;
	private	TextView			timeView;
	private TextView			userNameHeaderView;
	/** 没有回答时显示的布局 */
	private LinearLayout		emptyLayout;

	/** dialog回答评论框 */
	private EditText			answerInput;
	/** 问题编号 */
	String						questionId;
	/** 第几页的内容 */
	public int					page=1;
	/** 每一页的数据量 */
	int							pageSize=20;
	/** 弹出对话框 */
	private Dialog				dialog;
	/** 是否要弹出对话框 */
	int							dialogFlag;
	/** 取消按钮 */
	private TextView			cancelView;
	/** 提交按钮 */
	private TextView			submitView;
		
	/**
	 * The static accessors exist for the listener classes, which only hold a reference to this
	 * fragment. The dialog, input and submit view stay null until displayDialog has run.
	 */
	public static Dialog getDialog(BaiduQuestionFragment fragment) {
		return fragment.dialog;
	}

	public static EditText getAnswerInput(BaiduQuestionFragment fragment) {
		return fragment.answerInput;
	}

	public static BaiduQuestionAdapter getAdapter(BaiduQuestionFragment fragment) {
		return fragment.adapter;
	}

	public static List getAnswerList(BaiduQuestionFragment fragment) {
		return fragment.answerList;
	}
	
	public static PullToRefreshListView getListView(BaiduQuestionFragment fragment) {
		return fragment.listView;
	}
	
	public static TextView getSubmitView(BaiduQuestionFragment fragment) {
		return fragment.submitView;
	}
	
	/**
	 * The tag is passed as the extra argument to get and comes back as params[0] in the response
	 * callbacks.
	 */
	private final int	REQUEST_LOAD = 1;
	
	private final int	REQUEST_SUBMIT = 2;

	/**
	 * UI
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getDetailActivity().hideActionBar();
		Bundle bundle = getArguments();
		/** 接受参数 */
		dialogFlag = bundle.getInt("isDisplayDialog");
		questionId = bundle.getString("KEY_BAIDU_QID");
	}

	/**
	 * 创建view并返回
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View mainView = inflater.inflate(R.layout.frg_baidu_question, container, false);
		return mainView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// Loading is hidden here rather than shown, so no global loading overlay covers the first
		// request.
		hideGlobalLoading();
		initUI(view);
		/** 加载服务器数据 */
		requestData();
		// The dialog opens straight after the load request is sent and does not wait for its
		// response.
		if (dialogFlag == 1)
			displayDialog();

	}

	/**
	 * 数据请求
	 */
	@Override
	public void globalReload() {
		super.globalReload();
		requestData();
	}

	@Override
	public boolean onResponseSuccess(	int requestCode,
										String response,
										Object... params) {
		// A response with no tag gets type 0, which matches neither branch; it only hides loading
		// and returns true.
		int	taskType = ((params.length != 0) ? (Integer) params[0] : 0);
		/** 判断服务器是否出错 */
		if (taskType == REQUEST_LOAD) {
			/** 解析返回数据 */
			BaiduQuestionRespEntity respEntity = JsonHelper.fromJson(	response,
																		BaiduQuestionRespEntity.class);
			if (Helper.isNull(respEntity)) {
				showServerError();
				return false;
			}
			
			BaiduQuestionArrayEntity firstPageEntity = respEntity.getData();
			// Without a question object, the answers in the same response are also left unshown
			// and a server error is reported.
			BaiduQuestionQuestionEntity questionEntity = Helper.isNotNull(firstPageEntity) ? firstPageEntity.getQuestion() : null;
			if (Helper.isNotNull(questionEntity)) {
				fillQuestionData(questionEntity);
			}else {
				showServerError();
				return false;
			}

			if (Helper.isNotNull(firstPageEntity) && Helper.isNotNull(getActivity())) {
				fillAnswerData(firstPageEntity);
				/** 下拉刷新的时候 */
				if (page == 1) {
					/** 清理缓存数据 */
					listView.getRefreshAdapter().clearData();
					listView.addItemsToHead(answerList);

				} else {
					/** 判断是否是最后一页 */
					if (Helper.isNotNull(answerList)) {
						// With pageSize 20, a page of 20 answers keeps the footer and auto-loading
						// on, while 13 answers turns them off as the last page.
						if (answerList.size() < pageSize) {
							listView.hideFooterRefresh(true);
							listView.enableAutoRefreshFooter(false);
						} else {
							listView.hideFooterRefresh(false);
							listView.enableAutoRefreshFooter(true);
						}
					} else {
						listView.hideFooterRefresh(true);
						listView.enableAutoRefreshFooter(false);
					}
					if (Helper.isNotNull(answerList)) {
						listView.addItemsToFoot(answerList);
					}
					listView.onRefreshFooterComplete();
				}
			}
		}
		
		if (taskType == REQUEST_SUBMIT) {
			BaseRespEntity	respEntity	=	JsonHelper.fromJson(	response,
					BaseRespEntity.class );
			if(Helper.isNull(respEntity)) {
				showCustomToast("服务器繁忙，提交失败");
				return false;
			}
			/**判断返回结果相应码*/
			if(!"0".equals(respEntity.getResultCode())) {
				ToastHelper.showToast(respEntity.getResultMessage());
				return false;
			}
			showCustomToast("已成功提交");
			// After a successful post the list is put into its refreshing state so the answers can
			// be reloaded.
			listView.setRefreshing();
		}
		hideGlobalLoading();
		return true;
	}
	
	/**
	 * Builds a short toast from the custom layout and centres it on the screen, instead of using
	 * the default toast at the bottom.
	 */
	public void showCustomToast(String msg) {
		View toastRoot =  LayoutInflater.from(getActivity()).inflate(
				R.layout.dialog_toast, null);  //获得根view
		TextView contentTv = (TextView) toastRoot.findViewById(R.id.tv_message); //找到布局文件里面的TextView
		contentTv.setText(msg); //设置文字
		Toast toast = new Toast(getActivity());// 创建toast
		toast.setGravity(Gravity.CENTER, 0, 0); //将toast显示效果居中显示
		toast.setDuration(Toast.LENGTH_SHORT); //设置时间
		toast.setView(toastRoot);     //设置toast显示的根view
		toast.show(); //显示
	}

	@Override
	public boolean onResponseError(	int requestCode, 
									String response,
									VolleyError error, 
									Object... params) {
		return super.onResponseError(requestCode, response, error, params);
	}

	/**
	 * 初始化UI
	 */
	public void initUI(View view) {

		view.findViewById(R.id.imb_baidu_question_back).setOnClickListener(clickListener);
		view.findViewById(R.id.bdquestion_title_back).setOnClickListener(clickListener);

		view.findViewById(R.id.question_title_detail).setOnClickListener(clickListener);
		view.findViewById(R.id.question_title_submit).setOnClickListener(clickListener);
		emptyLayout = (LinearLayout) view.findViewById(R.id.baidu_empty_layout);
		userNameView = (TextView) view.findViewById(R.id.answer_title_username);
		userNameHeaderView = (TextView) view.findViewById(R.id.answer_title_username_header);
		questionTitleView = (TextView) view.findViewById(R.id.answer_title_question);
		timeView = (TextView) view.findViewById(R.id.answer_title_time);
		headImage = (CircleImageView) view.findViewById(R.id.answer_title_headimage);
		headImage.setOnClickListener(clickListener);
		/** listView控件初始化 */
		adapter = new BaiduQuestionAdapter(getActivity());
		listView = (PullToRefreshListView) view.findViewById(R.id.forum_recommended_list);
		// The footer starts hidden, and it is shown only once a later page comes back full.
		listView.hideFooterRefresh(true);
		listView.setRefreshAdapter(adapter);
		listView.setOnRefreshListener(refreshListener);

	}

	/**
	 * 回答问题点击监听器
	 */
	View.OnClickListener	clickListener	=	new BaiduQuestionClickListener(this);

	/**
	 * 获取每个问题的回答信息*/
	public void requestData() {
		HashMap<String, String>	answerMap = new HashMap<String, String>();
		answerMap.put("a", "KnowList");
		answerMap.put("m", "know");
		answerMap.put("qid", questionId);
		answerMap.put("limit", String.valueOf(page));
		answerMap.put("nums", String.valueOf(pageSize));
		/**执行get请求，加入了参数*/
		get("http://api.example/index.php?isdrivers=1", answerMap,REQUEST_LOAD);
	}

	/**
	 * 填充问题信息的数据
	 */
	public void fillQuestionData(BaiduQuestionQuestionEntity questionEntity) {
		// The caller checks for null already, so the error branch runs only if another caller
		// passes null.
		if (Helper.isNull(questionEntity)) {
			showGlobalError();
		} else {
			/**获取FinalBitmap对象*/
			imageLoader = ProjectApplication.getsFinalBitmap();
			/**设置加载时提示*/
			imageLoader.configLoadingImage(R.drawable.img_loading_question);
			imageLoader.display(headImage, questionEntity.getQuestionHeadImage());
			questionTitleView.setText(questionEntity.getQuestionTitle());
			userNameView.setText(questionEntity.getQuestionUname());
			userNameHeaderView.setText(questionEntity.getQuestionUname());
			timeView.setText(questionEntity.getQuestionTimes());
			hideGlobalLoading();
		}
	}

	/**
	 * 发送评论
	 */
	public void sendComment() {
		/**发送此接口的参数*/
		HashMap<String, String> commentMap = new HashMap<String, String>();
		commentMap.put("a", "SubmitQuestion");
		commentMap.put("m", "know");
		/*提交评论的参数*/
		commentMap.put("uid", CurrentUser.getInstance().getUserid());
		commentMap.put("qid", questionId);
		commentMap.put("answer", answerInput.getText().toString().trim());
		get("http://api.example/index.php?isdrivers=1", commentMap,REQUEST_SUBMIT);
	}

	/**
	 * 填充回答问题的信息
	 */
	public void fillAnswerData(BaiduQuestionArrayEntity firstPageEntity) {
		
		answerList = firstPageEntity.getAnswer();
		/**判断是否可以显示listView的数据*/
		if (page == 1 && (Helper.isEmpty(answerList) || Helper.isNull(answerList) || answerList.size() == 0)) {
			listView.setVisibility(View.GONE);	// 数据没有加载出来则隐藏
			emptyLayout.setVisibility(View.VISIBLE);
		} else {
			listView.setVisibility(View.VISIBLE);	// 数据加载出来则显示
			emptyLayout.setVisibility(View.GONE);
		}
		hideGlobalLoading();
	}

	/**
	 * 下拉刷新
	 */
	PullToRefreshListView.OnRefreshListener refreshListener = new BaiduQuestionRefreshListener(this);

	/**
	 * 对话框编辑框*/
	public void displayDialog() {
		dialog = new Dialog(getActivity(), R.style.BottomDialog);
		/**对话框布局*/
		dialog.setContentView(R.layout.dialog_answer);
		Window	window	=	dialog.getWindow();
		/**获取屏幕宽度*/
		Display display	=	getActivity().getWindowManager().getDefaultDisplay();
		WindowManager.LayoutParams lp =	window.getAttributes();
		/**设置宽度*/
		lp.width = display.getWidth();
		/**设置显示位置*/
		lp.gravity = Gravity.BOTTOM;
		window.setAttributes(lp);
		/**设置控件*/
		cancelView = (TextView) dialog.findViewById(R.id.close_button);
		submitView = (TextView) dialog.findViewById(R.id.question_summit_button);
		answerInput = (EditText) dialog.findViewById(R.id.answer_content_et);
		cancelView.setOnClickListener(clickListener);
		submitView.setOnClickListener(clickListener);
		// The text watcher reads the input through the fragment's accessors, for example to change
		// the submit view.
		answerInput.addTextChangedListener(textWatcher);
		dialog.show();

	}

	/**
	 * 回答输入框的输入监听*/
	TextWatcher	textWatcher	=	new BaiduQuestionTextWatcher(this);
	
	/**
	 * Lets the listeners close the page through the host activity's back handling.
	 */
	public void onBackPressed() {
		getActivity().onBackPressed();
	}
}
