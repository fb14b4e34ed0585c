/*
 * Shows a task list in a pull-to-refresh list backed by a UserAppDownAdapter. onViewCreated
 * configures the list and sends the task request with request code 10001. The success handler
 * takes the page count and task list out of the common response wrapper. It then replaces the
 * adapter's items for code 10001 or appends them at the foot for code 10002, and globalReload
 * sends the first request again.
 */
package com.bradavia.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.bradavia.android.R;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.adapter.UserAppDownAdapter;
import com.bradavia.android.app.ProjectApplication;
import com.bradavia.android.entity.response.AppTaskListRespEntity;
import com.bradavia.android.entity.response.CommonEntity;
import com.bradavia.android.entity.response.DataEntity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;

import java.util.HashMap;
import java.util.List;

public class UserAppDownFragment extends BaseFragment {
	/**
	 * Set from every successful response.
	 */
	int pageCount;

	private PullToRefreshListView listView;

	private List<AppTaskListRespEntity>		taskList;
	
	

	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    getDetailActivity().setDetailTitle(R.string.label_get_gaodou);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
	        Bundle savedInstanceState) {
		return inflater.inflate(R.layout.common_listview, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
	    super.onViewCreated(view, savedInstanceState);
	    
		initViews(view);
		requestTaskList();
	}

	private void initViews(View view) {
	    listView		= (PullToRefreshListView) view.findViewById(R.id.lsv_common);
	    // The footer is hidden, automatic footer refresh is off, and header dividers are turned
	    // off on the inner list.
	    listView.hideFooterRefresh(true);
	    listView.enableAutoRefreshFooter(false);
	    listView.getRefreshableView().setHeaderDividersEnabled(false);
	    // The adapter is set through setRefreshAdapter, and onResponseSuccess reaches its items
	    // again through getRefreshAdapter().
	    listView.setRefreshAdapter(new UserAppDownAdapter(getActivity(), ProjectApplication.getsFinalBitmap()));
	}

	@Override
    public void globalReload() {
	    super.globalReload();
	    
	    requestTaskList();
    }

	@Override
	public boolean onResponseSuccess(int requestCode, String response,
	        Object[] extras) {
		int						requestType					= 0;
		CommonEntity			commonEntity				= null;
		DataEntity	listDataEntity				= null;
		
		if(extras.length != 0){
			// The request type is the first extra, the Integer that requestTaskList passed to
			// get(); with no extras it stays 0 and the list is not changed.
			requestType	= (Integer)extras[0];
		}
		
		commonEntity	= JsonHelper.fromJson(response, CommonEntity.class);
		
		if(Helper.isNull(commonEntity)){
			showServerError();
			return false;
		}
		
		listDataEntity	= commonEntity.getData();
		if(Helper.isNull(listDataEntity)){
			showServerError();
			return false;
		}
		
		pageCount		= listDataEntity.getPageCount();
	
		
		if(requestType == 10001){
			taskList 	= listDataEntity.getAppTaskList();
			// A null list on a 10001 load hides loading, shows the global error with the
			// empty-data hint and returns false, leaving the list as it was.
			if(Helper.isNull(taskList)){
				hideGlobalLoading();
				showGlobalError();
				setGlobalErrorHint(R.string.hint_empty_data);
				return false;
			}
		}
		else if(requestType == 10002){
			taskList	= listDataEntity.getAppTaskList();
		}
		//请求数据后刷新
		switch (requestType) {
		case 10001:
			// The adapter's items are cleared before adding to the head, so a 10001 response
			// replaces the list instead of adding to it.
			listView.getRefreshAdapter().getItemList().clear();
			listView.addItemsToHead(taskList);
			break;
		case 10002:
			listView.addItemsToFoot(taskList);
			break;
		// Other codes leave the list unchanged but still hide loading below.
		default:
			break;
		}
		hideGlobalLoading();
	    return true;
	}

	@Override
	public boolean onResponseError(int requestCode, String response,
	        VolleyError volleyError, Object[] extras) {
		return super.onResponseError(requestCode, response, volleyError, extras);
	}

	private void requestTaskList() {
		HashMap<String, String>		params	= null;
		
		get("http://card.toolbox.example/App/BbsIntegralWall?isdrivers=1", params, Integer.valueOf(10001));
	}

}
