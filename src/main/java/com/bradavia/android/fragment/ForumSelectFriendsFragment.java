/*
 * Shows the current user's forum friends in a pull-to-refresh list. loadFriends() requests the
 * MyFriend list for the user's bbs id, and each successful reply replaces the list contents. The
 * first load starts in onViewCreated, and globalReload() sends the same request again. The static
 * accessors give the refresh listener the same request through loadFriendsFor and give listeners
 * the adapter through getFriendsAdapter.
 */
package com.bradavia.android.fragment;

import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.adapter.ForumFriendsAdapter;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.entity.response.MyFriendsRespEntity;
import com.bradavia.android.entity.response.UserEntity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ForumSelectFriendsBackListener;
import unnamed.ForumSelectFriendsConfirmListener;
import unnamed.ForumSelectFriendsRefreshListener;

/**
 * 论坛选择好友页面
 * 
 */
public class ForumSelectFriendsFragment extends BaseFragment
{
	private	PullToRefreshListView	friendsList;
	private	ForumFriendsAdapter		friendsAdapter;
	private	TextView				confirmButton;

	/**
	 * Created during field initialisation with this fragment, before any view exists; initViews
	 * attaches it to the list.
	 */
	private PullToRefreshListView.OnRefreshListener		refreshListener	= new ForumSelectFriendsRefreshListener(this);

	// Accessors for the listeners in unnamed/
	public static ForumFriendsAdapter getFriendsAdapter(ForumSelectFriendsFragment fragment)
	{
		return fragment.friendsAdapter;
	}

	public static void loadFriendsFor(ForumSelectFriendsFragment fragment)
	{
		fragment.loadFriends();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_forum_select_friends, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		initViews(view);
		((ActionBarActivity) getActivity()).getSupportActionBar().hide();
		loadFriends();
	}

	@Override
	public void globalReload()
	{
		super.globalReload();
		loadFriends();
	}

	@Override
	public boolean onResponseSuccess(int reqId, String response, Object... object)
	{
		// Every reply is parsed as a friends list, since loadFriends passes no request id. A reply
		// that does not parse shows the server error and leaves the list as it was.
		MyFriendsRespEntity friendsRespEntity = JsonHelper.fromJson(response, MyFriendsRespEntity.class);
		if (Helper.isNull(friendsRespEntity))
		{
			showServerError();
			return false;
		}
		List<UserEntity> friends = friendsRespEntity.getFriends();
		// Clearing before adding to the head makes each load a full replacement rather than an
		// append, so a refresh does not duplicate friends.
		friendsList.getRefreshAdapter().getItemList().clear();
		friendsList.addItemsToHead(friends);
		hideGlobalLoading();
		return true;
	}

	@Override
	public boolean onResponseError(int reqId, String response, VolleyError error, Object... object)
	{
		return super.onResponseError(reqId, response, error, object);
	}

	/**
	 * 初始化View对象
	 */
	private void initViews(View view)
	{
		((TextView) view.findViewById(R.id.forum_top_title_text)).setText(R.string.forum_friends_title);
		((ImageView) view.findViewById(R.id.common_back_image))
			.setOnClickListener(new ForumSelectFriendsBackListener(this));
		confirmButton = ((TextView) view.findViewById(R.id.forum_top_action_btn));
		confirmButton.setText(R.string.forum_action_confirm);
		confirmButton.setOnClickListener(new ForumSelectFriendsConfirmListener(this));

		friendsList = (PullToRefreshListView) view.findViewById(R.id.forum_friends_list);
		// Footer loading is hidden and disabled, which leaves pull-down as the only refresh
		// gesture. The empty layout appears when the list has no items.
		friendsList.hideFooterRefresh(true);
		friendsList.enableAutoRefreshFooter(false);
		friendsAdapter = new ForumFriendsAdapter(getActivity());
		friendsList.setRefreshAdapter(friendsAdapter);
		friendsList.getRefreshableView().setFooterDividersEnabled(false);
		friendsList.setOnRefreshListener(refreshListener);
		View emptyView = LayoutInflater.from(getActivity())
			.inflate(R.layout.layout_empty, null);
		friendsList.setEmptyView(emptyView);
	}

	/**
	 * 加载好友列表数据
	 */
	private void loadFriends()
	{
		Map<String, String> params = new HashMap<String, String>();
		params.put("a", "MyFriend");
		params.put("m", "home");
		// The bbs id comes from the CurrentUser singleton.
		params.put("userId", CurrentUser.getInstance().getBbsid());
		get("http://forum-api.example/index.php?isdrivers=1", params);
	}

}
