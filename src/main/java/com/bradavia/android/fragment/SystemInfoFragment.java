/*
 * Shows the user's system notifications as a list grouped by date. onViewCreated sets up the list
 * view and requests notifications of messageType 1. onResponseSuccess parses the JSON reply,
 * inserts a date header before each run of messages that share a date, and hands the mixed list to
 * SystemInfoAdapter. An empty reply swaps the list for the empty view instead.
 */
package com.bradavia.android.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.adapter.SystemInfoAdapter;
import com.bradavia.android.entity.response.SystemInfoEntity;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * class
 * 
 * @describe 用户的系统消息
 */

public class SystemInfoFragment extends BaseFragment {
	private PullToRefreshListView messageListView;
	private View emptyView;
	/**
	 * A raw list that mixes date header strings with SystemInfoEntity items, so the adapter
	 * receives both element types.
	 */
	private ArrayList messages = new ArrayList();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Sets the detail activity's title before the view exists.
		getDetailActivity().setDetailTitle(R.string.title_system_info);
	}
	
	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_system_info, container, false);
		return rootView;
	}
	
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
		requestMessages();
	}
	
	@Override
	public boolean onResponseSuccess(int method, String response, Object... tag) {
		boolean isEnd = false;
		try {
			JSONObject jsonObject = new JSONObject(response);
			String resultCode = jsonObject.getString("ResultCode");
			// Any ResultCode other than "0" shows the server error and returns false, leaving the
			// list untouched.
			if (!"0".equals(resultCode)) {
				showServerError();
				return isEnd;
			} else {
				hideGlobalLoading();
				JSONArray jsonArray = jsonObject.getJSONObject("Data").getJSONArray("messages");
				int len = jsonArray.length();
				// With no messages the empty view replaces the list, and the method returns before
				// the base handler runs.
				if(len==0){
					messageListView.setVisibility(View.GONE);
					emptyView.setVisibility(View.VISIBLE);
					return false;
				}
				String currentDate = "";
				for (int i = 0; i < len; i++) {
					JSONObject obj = jsonArray.getJSONObject(i);
					String date = obj.getString("date");
					String content = obj.getString("content");
					// A header is added whenever the date changes. For example, dates A, A, B give
					// header A, entry, entry, header B, entry. Same-date messages must therefore
					// arrive next to each other, or a date gets repeated headers.
					if(!currentDate.equals(date)){
						messages.add(date);
						currentDate = date;
					}
					SystemInfoEntity entity = new SystemInfoEntity();
					entity.setDate(date);
					entity.setContent(content);
					messages.add(entity);
				}
				// A new adapter is built over the messages list on each successful reply.
				SystemInfoAdapter systemInfoAdapter = new SystemInfoAdapter(getActivity(), messages);
				messageListView.setAdapter(systemInfoAdapter);
			}
		} catch (JSONException e) {
			// A malformed reply is only logged; the base handler still runs below.
			e.printStackTrace();
		}
		isEnd = super.onResponseSuccess(method, response, tag);
		return isEnd;
	}
	
	@Override
	public boolean onResponseError(int method, String response, VolleyError volleyError, Object... tag) {
		return super.onResponseError(method, response, volleyError, tag);
	}
	
	private void initViews(View rootView){
		messageListView = (PullToRefreshListView) rootView.findViewById(R.id.list);
		emptyView = rootView.findViewById(R.id.default_layout);
		// Refresh gestures are disabled and the footer hidden, because the list is loaded once,
		// from onViewCreated.
		messageListView.setMode(Mode.DISABLED);
		messageListView.hideFooterRefresh(true);
	}
	
	private void requestMessages(){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("a", "NotificationList");
		params.put("m", "notification");
		// Asks for messageType 1. get is called without a tag, so the success handler does not
		// switch on one.
		params.put("messageType", "1");
		get("http://appassistantapi.example/index.php?isdrivers=1", params);
	}
}
