/*
 * Shows the winners of one activity's draw in a list, or a no-prize layout when the list is empty.
 * The id comes from the arguments, and the adapter is bound before the first request. Each
 * successful response replaces the adapter's rows and switches which layout is visible.
 */
package com.bradavia.android.fragment.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.adapter.ActivityPrizeAdapter;
import com.bradavia.android.entity.response.CommonEntity;
import com.bradavia.android.entity.response.UserPrizeListResp;
import com.bradavia.android.impl.PagerFragmentImpl;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.ResourceHelper;

import java.util.HashMap;
import java.util.List;

/**
 * 活动详情——中奖名单: the users who won the activity's draw, or a note that there are none yet.
 */
public class ActivityPagePrizeListFragment extends BaseFragment implements PagerFragmentImpl {
	private View resultLayout;
	private View noPrizeLayout;
	private ActivityPrizeAdapter adapter;
	/**
	 * Null when the fragment has no arguments; the request then sends a null activityid.
	 */
	private String activityId;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		if (Helper.isNotNull(getArguments())) {
			activityId = getArguments().getString("KEY_ACTIVITY_ID");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.pager_activity_prize_list, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		resultLayout = view.findViewById(R.id.lin_prize_result);
		noPrizeLayout = view.findViewById(R.id.lin_no_prize);
		// The adapter exists before loadUserPrizes runs, because the response handler fills it.
		adapter = new ActivityPrizeAdapter(getActivity());
		((ListView) view.findViewById(R.id.lsv_prize_result)).setAdapter(adapter);
		loadUserPrizes();
	}

	/** The winners, eight a page (code 1013, as the detail screen asks for them). */
	private void loadUserPrizes() {
		HashMap<String, String> formParams = new HashMap<String, String>();
		formParams.put("activityid", activityId);
		// Asks for one page of 8; no page number is sent, so a reload asks for the same page.
		formParams.put("pagesize", "8");
		get("http://api.example/app/BbsGetActivityUserPrize?isdrivers=1", formParams, 1013);
	}

	@Override
	public boolean onResponseSuccess(int requestType, String response, Object... objects) {
		CommonEntity entity = JsonHelper.fromJson(response, CommonEntity.class);
		// A null winner list counts as a server error, while an empty one is a valid answer that
		// shows the no-prize layout.
		if (Helper.isNull(entity) || Helper.isNull(entity.getData())
				|| Helper.isNull(entity.getData().getUserPrizeList())) {
			showServerError();
			return false;
		}
		List<UserPrizeListResp> prizes = entity.getData().getUserPrizeList();
		// A reload replaces the winners shown.
		adapter.clearData();
		adapter.addToHead(prizes);
		adapter.notifyDataSetChanged();
		// Exactly one of the two layouts is visible: with 0 winners the result layout is gone and
		// the no-prize layout shows; with 3 winners it is the reverse.
		resultLayout.setVisibility(prizes.isEmpty() ? View.GONE : View.VISIBLE);
		noPrizeLayout.setVisibility(prizes.isEmpty() ? View.VISIBLE : View.GONE);
		hideGlobalLoading();
		return true;
	}

	@Override
	public void globalReload() {
		super.globalReload();
		loadUserPrizes();
	}

	@Override
	public String getFragmentTitle() {
		return ResourceHelper.getString(R.string.label_get_prize);
	}
}
