/*
 * Shows a pull-to-refresh list of one user's friends. The user id is read from the fragment
 * arguments in onCreate and sent with each friends request. That request is issued when the view
 * is ready, on global reload and through reloadFriends. A successful reply replaces the whole
 * list, and every way out of a response, whether success, unparsable reply or error, calls
 * onRefreshComplete so the pull indicator stops.
 */
package com.bradavia.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.adapter.FriendAdapter;
import com.bradavia.android.entity.response.MyFriendsRespEntity;
import com.bradavia.android.entity.response.UserEntity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;

import java.util.HashMap;
import java.util.List;

import unnamed.UserFriendsRefreshListener;
import unnamed.UserFriendsItemClickListener;

public class UserFriendsFragment extends BaseFragment
{
	private String								userBbsId;
	private PullToRefreshListView				friendListView;
	private FriendAdapter						friendAdapter;
	private PullToRefreshListView.OnRefreshListener	refreshListener		= new UserFriendsRefreshListener(this);
	private AdapterView.OnItemClickListener		itemClickListener	= new UserFriendsItemClickListener(this);

	/**
	 * Lets code holding an instance fetch the friend list again.
	 */
	public static void reloadFriends(UserFriendsFragment instance)
	{
		instance.requestFriends();
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Arguments must be set before onCreate; if the key is missing, the id is null.
		userBbsId = getArguments().getString("KEY_COMMENT_USER_BBSID");
		getDetailActivity().setDetailTitle(R.string.fragment_title_my_friends);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View rootView = inflater.inflate(R.layout.fragment_user_friends, container, false);
		return rootView;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
		requestFriends();
	}

	@Override
	public void globalReload()
	{
		super.globalReload();
		requestFriends();
	}

	@Override
	public boolean onResponseSuccess(int id, String response, Object... params)
	{
		MyFriendsRespEntity entity = JsonHelper.fromJson(response, MyFriendsRespEntity.class);
		if (Helper.isNull(entity))
		{
			friendListView.onRefreshComplete();
			showServerError();
			return false;
		}
		else
		{
			List<UserEntity> feedBackList = entity.getFriends();
			// Clearing before adding at the head turns every reply into a full replacement;
			// without the clear, a pull refresh would stack the new friends on top of the old
			// ones.
			friendListView.getRefreshAdapter().getItemList().clear();
			friendListView.addItemsToHead(feedBackList);
			friendAdapter.notifyDataSetChanged();
			friendListView.onRefreshComplete();
			hideGlobalLoading();
		}
		return true;
	}

	@Override
	public boolean onResponseError(int id, String response, VolleyError error, Object... params)
	{
		friendListView.onRefreshComplete();
		return super.onResponseError(id, response, error, params);
	}

	private void initViews(View view)
	{
		friendListView = (PullToRefreshListView) view.findViewById(R.id.lv_user_friends);
		// Only the header pull is used: the footer refresh is hidden and never triggered
		// automatically, and the request carries no paging parameter.
		friendListView.hideFooterRefresh(true);
		friendListView.enableAutoRefreshFooter(false);

		friendAdapter = new FriendAdapter(getActivity());
		friendListView.setRefreshAdapter(friendAdapter);
		friendListView.setOnRefreshListener(refreshListener);
		friendListView.setOnItemClickListener(itemClickListener);

		// Inflated with no parent; the list shows this view when the adapter has no items.
		View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.widget_hint_empty, null);
		friendListView.setEmptyView(emptyView);
	}

	/**
	 * 请求好友列表
	 */
	private void requestFriends()
	{
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("a", "MyFriend");
		params.put("m", "home");
		params.put("userId", userBbsId);
		get("http://api.example/index.php?isdrivers=1", params);
	}
}
