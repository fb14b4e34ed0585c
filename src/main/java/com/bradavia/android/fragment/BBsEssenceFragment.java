/*
 * Shows the forum essence list grouped by time, fetched in one request with no paging.
 * onViewCreated sets up the list and requests the data once. On success the response's groups are
 * flattened into dataList as a time header followed by that group's posts, and a new adapter is
 * attached each time. Item clicks go to an external listener that reads the same list through the
 * static accessor.
 */
package com.bradavia.android.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.adapter.BBsEssenceAdapter;
import com.bradavia.android.entity.response.BBsEssenceEntity;
import com.bradavia.android.entity.response.BBsEssenceGroupEntity;
import com.bradavia.android.entity.response.BBsEssenceResEntity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;

import java.util.ArrayList;

import unnamed.BBsEssenceItemClickListener;

/**
 * BBS精华帖 -》 竞技宝典
 * 
 */
public class BBsEssenceFragment extends BaseFragment {

	private PullToRefreshListView listView;
	private View emptyView;

	/**
	 * Raw list holding String headers and post entities interleaved. It is rebuilt from scratch on
	 * each response that carries groups.
	 */
	private ArrayList dataList = new ArrayList();
	private AdapterView.OnItemClickListener itemClickListener = new BBsEssenceItemClickListener(this);

	// 供外部监听器访问
	public static ArrayList getDataList(BBsEssenceFragment fragment) {
		return fragment.dataList;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getDetailActivity().setDetailTitle(R.string.text_navi_item_bbs);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.top_bbs_essence_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
		requestData();
	}



	@Override
	public boolean onResponseSuccess(int type, String resultStr, Object... exArgs) {

		BBsEssenceResEntity resEntity = JsonHelper.fromJson(resultStr, BBsEssenceResEntity.class);

		if (Helper.isNull(resEntity)) {
			showServerError();
			return false;
		} else {
			// Unlike the notification list, a non-zero result code only shows the error overlay.
			// Processing continues to the data check below.
			if ("0".equals(resEntity.getResultCode())) {
				hideGlobalLoading();
			} else {
				showGlobalError();
			}
			// A missing data block returns false after the overlay step and leaves the list as it
			// was.
			if (Helper.isNull(resEntity.getData())) {
				return false;
			}

			ArrayList<BBsEssenceGroupEntity> groupEssenceList = resEntity.getData().getGroupEssenceList();
			boolean hasData = Helper.isNotEmpty(groupEssenceList);
			if (hasData) {
				// Clearing first keeps a repeated response from duplicating rows, since the whole
				// list arrives at once.
				dataList.clear();
				for (BBsEssenceGroupEntity groupEssenceEntity : groupEssenceList) {
					String key = groupEssenceEntity.getGrouptime();
					ArrayList<BBsEssenceEntity> value = groupEssenceEntity.getEssenceList();
					dataList.add(key);
					dataList.addAll(value);
				}
				BBsEssenceAdapter adapter = new BBsEssenceAdapter(getActivity(), dataList);
				listView.setAdapter(adapter);
			} else {
				// An empty or missing group list hides the list and shows the empty view instead.
				listView.setVisibility(View.GONE);
				emptyView.setVisibility(View.VISIBLE);
			}
		}

		return super.onResponseSuccess(type, resultStr, exArgs);
	}

	@Override
	public boolean onResponseError(int type, String URI, VolleyError errorMsg, Object... exArgs) {
		return super.onResponseError(type, URI, errorMsg, exArgs);
	}

	private void initViews(View view) {
		listView = (PullToRefreshListView) view.findViewById(R.id.bbsListView);
		emptyView = view.findViewById(R.id.bbsEmptyViewId);
		// Pull gestures are disabled and the footer is hidden, since the screen loads everything
		// in one request.
		listView.setMode(PullToRefreshBase.Mode.DISABLED);
		listView.setOnItemClickListener(itemClickListener);
		listView.hideFooterRefresh(true);
	}

	private void requestData() {
		get("http://card.example/app/BbsEssence?isdrivers=1", null);
	}

}
