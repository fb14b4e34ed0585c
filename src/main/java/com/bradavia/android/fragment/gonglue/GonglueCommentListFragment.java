/*
 * Lists the comments on one article with pull-to-refresh paging and lets the user post a new
 * comment from a bottom dialog. The article id and title come from the fragment arguments.
 * loadComments sends the id, pageIndex and a page size of 20, tagged 10001 to replace the list or
 * 10002 to append, and postComment sends the dialog text tagged 10003. onResponseSuccess routes on
 * that tag: a successful post resets pageIndex to 0 and reloads, while list replies update the
 * footer, the empty view and the rows. The dialog is rebuilt on each tap of the bottom bar, and
 * its input, buttons and the dialog itself are kept in fields that the click listener and static
 * accessors read.
 */
package com.bradavia.android.fragment.gonglue;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.adapter.GonglueCommentAdapter;
import com.bradavia.android.entity.BaseRespEntity;
import com.bradavia.android.entity.response.gamehome.GameHomeDataEntity;
import com.bradavia.android.entity.response.gamehome.GameHomeEntity;
import com.bradavia.android.entity.response.gamehome.GonglueCommentListEntity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.ResourceHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

import java.util.HashMap;
import java.util.List;

import unnamed.CommentTextWatcher;

public class GonglueCommentListFragment extends BaseFragment {

	private PullToRefreshListView	listView;
	private GonglueCommentAdapter	adapter;
	/**
	 * Zero-based index sent as PageIndex; pull-down and a successful post reset it to 0, and
	 * pull-up advances it.
	 */
	private int						pageIndex		= 0;
	private String					articleId;
	private String					articleTitle;
	/**
	 * Page count from the last 10001 reply; pull-up compares pageIndex - 1 against it.
	 */
	private int						pageTotal;
	private List<GonglueCommentListEntity>	commentList;
	public InputMethodManager		inputMethodManager;

	private LinearLayout			emptyLayout;

	private EditText				commentInput;
	private TextView				cancelButton;
	private TextView				sendButton;
	private RelativeLayout			bottomLayout;

	/**
	 * Null until displayDialog first runs; each later call replaces it, along with commentInput,
	 * cancelButton and sendButton.
	 */
	private Dialog commentDialog;

	public static Dialog getReplyDialog(GonglueCommentListFragment fragment) {
		return fragment.commentDialog;
	}

	public static EditText getReplyEditText(GonglueCommentListFragment fragment) {
		return fragment.commentInput;
	}

	/**
	 * postComment reads commentInput, so displayDialog must have run at least once before this is
	 * called.
	 */
	public static void sendReply(GonglueCommentListFragment fragment) {
		fragment.postComment();
	}

	public static PullToRefreshListView getListView(GonglueCommentListFragment fragment) {
		return fragment.listView;
	}

	public static int getPageIndex(GonglueCommentListFragment fragment) {
		return fragment.pageIndex;
	}

	public static int setPageIndex(GonglueCommentListFragment fragment, int pageIndex) {
		fragment.pageIndex = pageIndex;
		return pageIndex;
	}

	public static int increasePageIndex(GonglueCommentListFragment fragment) {
		// Post-increment: with pageIndex at 1 the caller gets 1 and the field becomes 2.
		return fragment.pageIndex++;
	}

	public static int getPageCount(GonglueCommentListFragment fragment) {
		return fragment.pageTotal;
	}

	public static void requestData(GonglueCommentListFragment fragment, int responseType) {
		fragment.loadComments(responseType);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
		// Arguments are optional; without them articleId and articleTitle stay null.
		if (Helper.isNotNull(getArguments())) {
			articleId = getArguments().getString("KEY_ARTICLE_ID");
			articleTitle = getArguments().getString("KEY_ARTICLE_TITLE");
		}
		if (Helper.isNotNull(getDetailActivity())) {
			getDetailActivity().setDetailTitle(R.string.gonglue_comments_text);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_gongluelist, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
		// The first page is requested at once with the replace tag, using the starting pageIndex
		// of 0.
		loadComments(10001);
	}

	private void initViews(View view) {
		bottomLayout = (RelativeLayout) view.findViewById(R.id.bottombar_rlayout);
		// A tap on the bottom bar goes to the shared click listener, which opens the comment
		// dialog.
		bottomLayout.setOnClickListener(clickListener);
		listView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_listview);
		// The footer stays off until a 10001 reply brings 20 or more items.
		listView.hideFooterRefresh(true);
		listView.enableAutoRefreshFooter(false);
		this.adapter = new GonglueCommentAdapter(getActivity());
		listView.setRefreshAdapter(adapter);
		listView.setOnRefreshListener(refreshListener);
		emptyLayout = (LinearLayout) view.findViewById(R.id.pull_refresh_empty);
	}

	private void doNothing() {
	}

	@Override
	public boolean onResponseSuccess(int requestCode, String response, Object... obj) {
		int responseType = 0;
		if (obj.length != 0) {
			responseType = (Integer) obj[0];
		}

		// 10003 is the reply to a posted comment. It always returns true, and on result code "0"
		// it reloads with 10001 from index 0.
		if (responseType == 10003) {
			// A null parse shows a failure toast; otherwise the server's message is shown for both
			// success and failure.
			BaseRespEntity requestInitEntity = JsonHelper.fromJson(response, BaseRespEntity.class);
			if (Helper.isNull(requestInitEntity)) {
				ToastHelper.showToast("评论失败");
				return true;
			} else {
				if ("0".equals(requestInitEntity.getResultCode())) {
					ToastHelper.showToast(requestInitEntity.getResultMessage());
					pageIndex = 0;
					loadComments(10001);
				} else {
					ToastHelper.showToast(requestInitEntity.getResultMessage());
				}
				return true;
			}
		} else {
			// List replies and any tag other than 10003 share this parse; a null entity or null
			// data shows the server error and returns false.
			GameHomeEntity gameHomeComments = JsonHelper.fromJson(response, GameHomeEntity.class);
			if (Helper.isNull(gameHomeComments)) {
				showServerError();
				return false;
			}
			GameHomeDataEntity gameHomeCommentsData = gameHomeComments.getData();
			if (Helper.isNull(gameHomeCommentsData)) {
				showServerError();
				return false;
			}

			/** 初始化 */
			if (responseType == 10001) {
				pageTotal = gameHomeCommentsData.getPageTotal();

				// commentList must be non-null here, because size() is called on it without a
				// check.
				commentList = gameHomeCommentsData.getCommentList();
				// 20 or more items enable footer loading, none shows the empty layout, and 1 to
				// 19 show the list with the footer off.
				if (commentList.size() >= 20) {
					// The threshold matches the PageSize of 20. In this branch the list and empty
					// views keep whatever visibility they already had.
					listView.hideFooterRefresh(false);
					listView.enableAutoRefreshFooter(true);
				} else if (commentList.size() == 0) {
					listView.setVisibility(View.GONE);
					emptyLayout.setVisibility(View.VISIBLE);
				} else {
					listView.setVisibility(View.VISIBLE);
					emptyLayout.setVisibility(View.GONE);
					listView.hideFooterRefresh(true);
					listView.enableAutoRefreshFooter(false);
				}

				// The adapter's items are cleared first, so a refresh replaces the earlier pages
				// instead of duplicating them.
				listView.getRefreshAdapter().getItemList().clear();
				listView.addItemsToHead(commentList);
			}
			/** 更多 */
			if (responseType == 10002) {
				commentList = gameHomeCommentsData.getCommentList();
				// Appends only; pageTotal and the footer state are left as the last 10001 reply
				// set them.
				listView.addItemsToFoot(commentList);
			}

			hideGlobalLoading();

			// The handled result is left to the base class once the rows are updated.
			return super.onResponseSuccess(requestCode, response, obj);
		}
	}

	@Override
	public boolean onResponseError(int requestCode, String response, VolleyError error, Object... obj) {
		return super.onResponseError(requestCode, response, error, obj);
	}

	/**
	 * 按照页面请求数据
	 */
	private void loadComments(int responseType) {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("ArticleId", articleId);
		params.put("PageIndex", pageIndex + "");
		// The page size of 20 matches the 20-item footer threshold in onResponseSuccess.
		params.put("PageSize", "20");
		this.get("http://card.example/app/BBSCommentList?isdrivers=1", params, responseType);
	}

	/**
	 * 提交评论
	 */
	private void postComment() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("ActID", articleId);
		params.put("ActTitle", articleTitle);
		// The text is trimmed, so surrounding whitespace is not sent; an empty input is still sent
		// as an empty Content.
		params.put("Content", commentInput.getText().toString().trim());
		this.get("http://card.example/app/BBSArticleComment?isdrivers=1", params, 10003);
	}

	View.OnClickListener clickListener = new ClickListener();

	public class ClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.bottombar_rlayout: {
					displayDialog();
					break;
				}
				case R.id.btn_comment_cancel: {
					// The cancel button turns orange, the keyboard is hidden for the input and
					// then toggled, and only after that is the dialog cancelled.
					cancelButton.setTextColor(getActivity().getResources().getColor(R.color.orange));

					inputMethodManager.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
					inputMethodManager.toggleSoftInput(InputMethodManager.HIDE_IMPLICIT_ONLY, InputMethodManager.HIDE_NOT_ALWAYS);
					commentDialog.cancel();
					break;
				}
				case R.id.btn_comment_send: {
					// 发送评论并隐藏键盘
					postComment();
					inputMethodManager.hideSoftInputFromWindow(commentInput.getWindowToken(), 0);
					commentDialog.cancel();
					break;
				}
			}
		}
	}

	/**
	 * 下拉刷新、加载更多
	 */
	PullToRefreshListView.OnRefreshListener	refreshListener	= new PullToRefreshListView.OnRefreshListener() {
																// 顶部刷新
																@Override
																public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
																	// Pull-down restarts at index 0 and replaces the
																	// list; completion is signalled right after the
																	// request is sent.
																	pageIndex = 0;
																	loadComments(10001);
																	listView.onRefreshFinished(true);
																}

																// 底部刷新
																@Override
																public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
																	// Example: with pageTotal 2, index 1 becomes 2 and 2
																	// - 1 < 2, so index 2 is requested; the next pull
																	// makes it 3, 3 - 1 >= 2, and loading stops with
																	// onRefreshFinished(false).
																	pageIndex++;
																	if ((pageIndex - 1) >= pageTotal) {
																		listView.onRefreshFinished(false);
																		return;
																	}

																	loadComments(10002);
																	listView.onRefreshFinished(true);
																}

																@Override
																public void onPullToShowPullUpText(PullToRefreshBase<ListView> refreshView) {
																	int totalCount = adapter.getCount();
																	// Ceiling division: 41 rows with mItemSize 20 give
																	// (41 + 19) / 20 = 3 pages shown, which is then
																	// compared against pageTotal to pick the footer
																	// text.
																	int currentPage = (totalCount + mItemSize - 1) / mItemSize;
																	if (currentPage >= pageTotal) {
																		listView.getFooterTextView().setText(ResourceHelper.getString(R.string.misc_nomore));
																	} else {
																		listView.getFooterTextView().setText(ResourceHelper.getString(R.string.list_refresh_foot_idle_text));
																	}
																}
															};

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void globalReload() {
		// Only the base reload runs; no comment request is sent here.
		super.globalReload();
	}


	public void displayDialog() {
		// A new dialog and new view references are created on each call, replacing those from the
		// previous opening.
		commentDialog = new Dialog(getActivity(), R.style.Theme_Dialog_From_Bottom);
		commentDialog.setContentView(R.layout.cmmt_dialog);
		Window dialogWindow = commentDialog.getWindow();
		Display d = getActivity().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
		WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
		// Full screen width with bottom gravity anchors the dialog as a bar along the bottom edge.
		lp.width = (int) (d.getWidth()); // 宽度设置为屏幕宽度
		lp.gravity = Gravity.BOTTOM;
		dialogWindow.setAttributes(lp);

		cancelButton = (TextView) commentDialog.findViewById(R.id.btn_comment_cancel);
		sendButton = (TextView) commentDialog.findViewById(R.id.btn_comment_send);
		commentInput = ((EditText) commentDialog.findViewById(R.id.comment_input));

		// The comment-count view in the dialog layout is hidden on this screen.
		commentDialog.findViewById(R.id.re_comment_count).setVisibility(View.GONE);

		cancelButton.setOnClickListener(clickListener);
		sendButton.setOnClickListener(clickListener);
		commentInput.addTextChangedListener(new CommentTextWatcher(this));

		commentInput.requestFocus();
		// Focus is requested first so the forced show targets the input; the toggle then forces
		// the keyboard open before the dialog is shown.
		inputMethodManager.showSoftInput(commentInput, InputMethodManager.SHOW_FORCED);
		inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
		commentDialog.show();

	}
}
