/*
 * Shows the current user's answered questions in a pull-to-refresh list, or an empty layout when
 * there are none. onViewCreated binds the views, resets pageNum to 1 and sends the request. The
 * success handler checks the parsed payload and either builds a fresh AnswerAdapter through
 * showAnswers or swaps the list for the empty layout. A refresh listener is built with this
 * fragment, and the static helpers at the end let code holding the fragment change pageNum, rerun
 * the request and reach the empty layout.
 */
package com.bradavia.android.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.bradavia.android.R;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.adapter.AnswerAdapter;
import com.bradavia.android.entity.response.AnswerDataEntity;
import com.bradavia.android.entity.response.AnswerEntity;
import com.bradavia.android.entity.response.AnswerRespEntity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView.OnRefreshListener;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;

import java.util.HashMap;
import java.util.List;

import unnamed.UserAnswerRefreshListener;

public class UserAnswerFragment extends BaseFragment {

	private PullToRefreshListView			listView;
	private LinearLayout					emptyLayout;

	/**
	 * Starts at 1 and is set back to 1 each time the view is created.
	 */
	private int          					pageNum			= 1;
	private int          					pageSize		= 10;

	private AnswerAdapter					adapter;
	private List<AnswerEntity>				answers;
	
	/**
	 * Built during field initialisation with a reference to this fragment.
	 */
	private OnRefreshListener	refreshListener	= new UserAnswerRefreshListener(UserAnswerFragment.this);
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getDetailActivity().setDetailTitle("\u6211\u7684\u56de\u7b54");
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			@Nullable ViewGroup container,@Nullable Bundle savedInstanceState) {
		
		return inflater.inflate(R.layout.frg_user_answer, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		// Global loading is hidden before the request is sent, so no loading state is shown while
		// waiting for this response.
		hideGlobalLoading();
		initViews(view);
		// Resetting here makes a recreated view start from the first page again.
		pageNum	= 1;
		requestAnswers();
	}

	@Override
    public boolean onResponseSuccess(int requestCode, String response,
            Object... parameters) {
		AnswerRespEntity 			result =  null;
		AnswerDataEntity			answerData;
		
		
		// The empty layout is hidden first and shown again only if the check below finds nothing
		// to show.
		emptyLayout .setVisibility(View.GONE);
		
		result = JsonHelper.fromJson(response, AnswerRespEntity.class);
		if(Helper.isNull(result)){
			showServerError();
			return false;
		}
		
		answerData = result.getUserAnswere();
		
		// The empty layout is shown if there is no data object, if the question list is null or
		// empty, or if getActivity() is null because the fragment is detached; showAnswers needs
		// the activity to build the adapter.
		if (Helper.isNull(answerData)||Helper.isNull(answerData.getQuestion())||answerData.getQuestion().isEmpty()||Helper.isNull(getActivity())) {
			listView.setVisibility(View.GONE);
			emptyLayout.setVisibility(View.VISIBLE);

		} else {
			showAnswers(answerData);
			listView.setVisibility(View.VISIBLE);
			hideGlobalLoading();

			emptyLayout.setVisibility(View.GONE);

		}
					
		hideGlobalLoading();
	    return true;
    }

	@Override
    public boolean onResponseError(int requestCode, String response,
            VolleyError volleyError, Object... parameters) {
	    return super.onResponseError(requestCode, response, volleyError,
	            parameters);
    }

	private void showAnswers(AnswerDataEntity answerData) {

		// A new adapter is built for every successful response and replaces the one the list had.
		adapter = new AnswerAdapter(getActivity(), answerData.getQuestion());
		
		listView.setAdapter(adapter);
		// Once answers are shown, the footer refresh is hidden and automatic footer refresh stays
		// off.
		listView.hideFooterRefresh(true);
		listView.enableAutoRefreshFooter(false);
		
		
	}
	
	@Override
    public void onGlobalReload() {
	    super.onGlobalReload();
	    
	    // A reload sends the same request with the same parameters.
	    requestAnswers();
    }

	/**
	 * 请求数据
	 */
	private void requestAnswers() {
		HashMap<String, String> params = null;

		params = new HashMap<String, String>();
		// Only the a and m values are sent with this request.
		params.put("a", "MyQuestion");
		params.put("m", "know");

		get("http://assistant.toolbox.example/index.php?isdrivers=1", params);
	}
	
	/**
	 * 初始化控件
	 */
	private void initViews(View view) {
		// Built with no data; showAnswers replaces it once a response arrives.
		adapter			= new AnswerAdapter(getActivity(), null);
		emptyLayout		= (LinearLayout) view.findViewById(R.id.lin_empty);
		listView		= (PullToRefreshListView) view.findViewById(R.id.lsv_common);		
		// The footer starts out not hidden; showAnswers hides it once answers are shown.
		listView.hideFooterRefresh(false);
		listView.enableAutoRefreshFooter(false);
	}
	
	
	//=================Getter or Setter==================
	public static int nextPageNum(UserAnswerFragment fragment){
	    // Post-increment: returns the current page and then advances it; for example, pageNum 1
	    // returns 1 and leaves 2.
	    return fragment.pageNum++;
	}

	public static int setPageNum(UserAnswerFragment fragment, int pageNum){
		fragment.pageNum = pageNum;
		return pageNum;
	}
	
	public static void reloadAnswers(UserAnswerFragment fragment){
		fragment.requestAnswers();
	}
	
	public static LinearLayout getEmptyLayout(UserAnswerFragment fragment) {
		return fragment.emptyLayout;
	}
	
}
