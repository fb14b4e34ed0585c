/*
 * Shows gift packs grouped by time in a list. Once the view exists, the fragment links a
 * pull-to-refresh list (with refresh turned off) to an adapter over one shared list, then sends a
 * request. The success handler parses the response into entities and flattens each group into its
 * time string followed by its item entries. It then either refreshes the adapter or shows the
 * empty view. The click listener reads that same list through a static accessor, and resume and
 * pause record page timing for tracking.
 */
package com.bradavia.android.fragment.gift;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.adapter.GiftCenterAdapter;
import com.bradavia.android.constants.SmpConstants;
import com.bradavia.android.entity.response.GiftCenterGroupEntity;
import com.bradavia.android.entity.response.GiftCenterItemEntity;
import com.bradavia.android.entity.response.GiftCenterResEntity;
import com.bradavia.android.helper.SpmAgentHelper;
import com.bradavia.android.helper.SpmHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.PreferencesHelper;

import java.util.ArrayList;

import unnamed.GiftCenterItemClickListener;

/**The Class GiftCenterFragment.*/
public class GiftCenterFragment extends BaseFragment {
	private PullToRefreshListView 			listView;
	private View 							emptyView;
	
	/**
	 * Mixed rows: String time headers interleaved with GiftCenterItemEntity entries. The adapter
	 * holds this same instance, so the list is changed in place and never replaced.
	 */
	private ArrayList<Object> 				items			= new ArrayList<Object>();
	private GiftCenterAdapter 				adapter;
	/**
	 * Built during field initialisation, before any view exists; it is given this fragment so it
	 * can reach the items through getItems.
	 */
	private AdapterView.OnItemClickListener 	itemClickListener	= new GiftCenterItemClickListener(this);
	
	/**Gives the item click listener access to the list items (group times and gift entries).*/
	public static ArrayList<Object> getItems(GiftCenterFragment fragment) {
		return fragment.items;
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getDetailActivity().setDetailTitle(R.string.string_my_giftcenter);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_giftcenter, container, false);
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// initViews must run before loadData so that the adapter, list and empty view exist when
		// the response handler uses them.
		initViews(view);
		loadData();
	}
	
	/**Finds the views and sets up the list.*/
	private void initViews(View view){
		listView 		= (PullToRefreshListView)view.findViewById(R.id.listview);
		emptyView 		= view.findViewById(R.id.view_container_empty);
		
		adapter			= new GiftCenterAdapter(getActivity(), items);
		listView.setAdapter(adapter);
		
		// Mode.DISABLED turns off pull gestures, so data loads once each time the view is created.
		listView.setMode(Mode.DISABLED);
		listView.setOnItemClickListener(itemClickListener);
		listView.hideFooterRefresh(true);
	}
	
	/**get the gift center data。<br>*/
	private void loadData(){
		get("http://card.giftcenter.example/app/PackCenter?isdrivers=1", null);
	}
	
	@Override
	public boolean onResponseSuccess(int requestId, String url,
			Object... params) {
		// The string passed in as url is parsed as JSON; a null result is treated as a server
		// error.
		GiftCenterResEntity giftCenterEntity =  JsonHelper.fromJson(url,GiftCenterResEntity.class);
		
		if(Helper.isNull(giftCenterEntity)){
			showServerError();
			return false;
		}else if("0".equals(giftCenterEntity.getResultCode())){
			hideGlobalLoading();
		}else{
			showGlobalError();
			return false;
		}
		
		// Clearing first keeps a repeated response from duplicating rows.
		items.clear();
		ArrayList<GiftCenterGroupEntity> gifts=giftCenterEntity.getData().getGroupreservepack();
		if(Helper.isNotEmpty(gifts)){
			for(GiftCenterGroupEntity gift:gifts){
				String giftTime=gift.getGetTime();
				ArrayList<GiftCenterItemEntity> gcs=gift.getMyReservePack();
				items.add(giftTime);
				// Example: groups with two items (a, b) and one item (c) give [time1, a, b, time2,
				// c], which is five rows.
				items.addAll(gcs);
			}
			adapter.notifyDataSetChanged();
		}else{
			// An empty group list swaps the list view out for the empty view.
			listView.setVisibility(View.GONE);
			emptyView.setVisibility(View.VISIBLE);
		}
		return super.onResponseSuccess(requestId, url, params);
	}
	
	@Override
	public boolean onResponseError(int requestId, String url,
			VolleyError ex, Object... params) {
		return super.onResponseError(requestId, url, ex, params);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		SpmAgentHelper.getCreateDate(getClass().getSimpleName());
	}

	@Override
	public void onPause() {
		super.onPause();
		// Closes the timing opened in onResume, then saves a tracking record whose event source
		// comes from preference keys that default to "0".
		SpmAgentHelper.getEndDate(getClass().getSimpleName());

		SpmHelper.saveSpm(getActivity(),getClass().getSimpleName(), "0", "", "", 
				SpmAgentHelper.getEventSource(
						PreferencesHelper.getInstance().getString(
								"KEY_SOURCE_LANMU",
								"0"), 
						PreferencesHelper.getInstance().getString(
								"KEY_SOURCE_PINDAO",
								"0")),
				SpmAgentHelper.getTargetSource("0"),
				SpmAgentHelper
						.getEventArgument(
								"0",
								"0",
								SmpConstants.ARGUMENT.SMP_UES_GIFE,
								"0"));
	}
}
