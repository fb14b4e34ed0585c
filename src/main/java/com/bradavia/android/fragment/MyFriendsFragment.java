/*
 * Loads the current user's friend list in one unpaged request and shows it alphabetically in a
 * SortAdapter. Each friend is copied with a sort letter taken from the first pinyin character of
 * the name, and the copies are sorted with PinyinComparator. A side letter bar, an item click
 * listener and a search watcher are built with this fragment; they reach the adapter, the list
 * view and filtering through the static accessors. The menu reload and globalReload send the same
 * request again, and resume and pause bracket a tracking record.
 */
package com.bradavia.android.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.fafu.sortlistview.CharacterParser;
import com.fafu.sortlistview.PinyinComparator;
import com.fafu.sortlistview.SideBar;
import com.fafu.sortlistview.SortAdapter;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.constants.SmpConstants.ARGUMENT;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.entity.response.MyFriendsRespEntity;
import com.bradavia.android.entity.response.UserEntity;
import com.bradavia.android.helper.SpmAgentHelper;
import com.bradavia.android.helper.SpmHelper;
import com.bradavia.android.widget.ClearableEditText;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.PreferencesHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import unnamed.ContactLetterListener;
import unnamed.FriendItemClickListener;
import unnamed.FriendSearchWatcher;

/**
 * <p>Class: MyFriendsFragment</p>
 * <p>Description: 我的好友Fragment</p>
 * 
 * 
 */
public class MyFriendsFragment extends BaseFragment {
	private ListView listView;
	private SideBar sideBar;
	private TextView emptyView;
	private TextView letterOverlay;
	/**
	 * Replaced with a new instance on each successful response and null until then, so filtering
	 * needs at least one response first.
	 */
	private SortAdapter adapter;
	private ClearableEditText searchEditText;
	
	/**
	 * 汉字转换成拼音的类
	 */
	private CharacterParser characterParser;
	private PinyinComparator pinyinComparator;
	
	/**
	 * Holds the sorted copies, not the server objects; filterFriends reads from it.
	 */
	private List<UserEntity> userList;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Changes the host activity's window, so the keyboard pans the window instead of resizing
		// it.
		getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		getDetailActivity().setDetailTitle(R.string.title_my_friend);
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.frg_my_friends, container, false);
		return view;
	}
	
	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		
		// The request is sent before initViews, but the response handler needs the views and
		// comparator set there.
		loadFriends();
		initViews(view);
	}
	
	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		super.onCreateOptionsMenu(menu, inflater);
		// Adds the reload item that onOptionsItemSelected handles.
		inflater.inflate(R.menu.menu_refresh, menu);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case R.id.menu_reload:
				/* 重新加载页面 */
				loadFriends();
				break;
		}
		// After a reload the selection still goes to the base class.
		return super.onOptionsItemSelected(item);
	}
	
	@Override
	public boolean onResponseSuccess(int respCode, String respMessage, Object... params) {
		// No request code is sent, so every success is parsed as a friend list.
		MyFriendsRespEntity followRespEntity = JsonHelper.fromJson(respMessage, MyFriendsRespEntity.class);
		if (Helper.isNull(followRespEntity)) {
			showServerError();
			return false;
		}
		/* 控制空视图显示. */
		List<UserEntity> userList = followRespEntity.getFriends();
		// Only the empty view changes here; an empty list still gets a new, empty adapter below.
		if (userList.isEmpty()) {
			emptyView.setVisibility(View.VISIBLE);
		} else {
			emptyView.setVisibility(View.GONE);
		}
		
		/* 处理原始数据排序并加载至Adapter. */
		this.userList = copyWithSortLetters(userList);
		// The list is sorted before the adapter is built from it.
		Collections.sort(this.userList, pinyinComparator);
		// A new adapter is made for every response, and getFriendAdapter returns the latest one.
		adapter = new SortAdapter(getActivity(), this.userList);
		listView.setAdapter(adapter);
		hideGlobalLoading();
		
		return true;
	}

	@Override
	public boolean onResponseError(int respCode, String respMessage, VolleyError error, Object... params) {
		// Adds nothing to the base error handling.
		return super.onResponseError(respCode, respMessage, error, params);
	}
	
	@Override
	public void globalReload() {
		super.globalReload();
		loadFriends();
	}
	private void initViews(View view) {
		// 实例化汉字转拼音类
		characterParser = CharacterParser.getInstance();
		pinyinComparator = new PinyinComparator();
		
		sideBar = (SideBar) view.findViewById(R.id.sideBar);
		letterOverlay = (TextView) view.findViewById(R.id.dialog);
		// The side bar shows the letter being touched in this overlay view.
		sideBar.setTextView(letterOverlay);
		emptyView = (TextView) view.findViewById(R.id.empty_view);
		
		/*监听右则滑动选中字母 */
		sideBar.setOnTouchingLetterChangedListener(new ContactLetterListener(this));
		
		listView = (ListView) view.findViewById(R.id.country_lvcountry);
		// The click listener gets this fragment.
		listView.setOnItemClickListener(new FriendItemClickListener(this));
		
		// The search watcher gets this fragment and filters through it.
		searchEditText = (ClearableEditText) view.findViewById(R.id.filter_edit);
		
		//根据输入框输入值的改变来过滤搜索
		searchEditText.addTextChangedListener(new FriendSearchWatcher(this));
	}
	
	/**
	 * <p>Method: loadFriends</p>
	 * <p>Description: 加载好友列表</p>
	 * 
	 * 
	 */
	private void loadFriends() {
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("a", "MyFriend");
		params.put("m", "home");
		// Uses the bbsid of the signed-in user as the user id.
		params.put("userId", CurrentUser.getInstance().getBbsid());
		get("http://assistant.example/index.php?isdrivers=1", params);
	}
	
	/**
	 * 为ListView填充数据
	 * 
	 * @param orgUserList 原始好友列表
	 * @return 带排序字母的好友列表
	 */
	private List<UserEntity> copyWithSortLetters(List<UserEntity> orgUserList) {
		// Only name, id, last post title and profile URL are copied; any other field of the
		// original entity is dropped.
		List<UserEntity> newUserList = new ArrayList<UserEntity>();
		for (int i = 0; i < orgUserList.size(); i++) {
			UserEntity user = new UserEntity();
			user.setUserName(orgUserList.get(i).getUserName());
			user.setUserId(orgUserList.get(i).getUserId());
			user.setUserLastPostTitle(orgUserList.get(i).getUserLastPostTitle());
			user.setProfileURL(orgUserList.get(i).getProfileURL());
			
			// 汉字转换成拼音
			String pinyin = characterParser.getSelling(orgUserList.get(i).getUserName());
			// Takes the first pinyin character in upper case; for example a pinyin of "zhang"
			// gives "Z".
			String sortString = pinyin.substring(0, 1).toUpperCase();
			
			// 正则表达式，判断首字母是否是英文字母
			if (sortString.matches("[A-Z]")) {
				user.setSortLetter(sortString.toUpperCase());
			} else {
				user.setSortLetter("#");
			}
			
			newUserList.add(user);
		}
		return newUserList;
		
	}
	
	/**
	 * <p>Method: filterFriends</p>
	 * <p>Description: 好友搜索</p>
	 * 
	 * 
	 */
	private void filterFriends(String filterText) {
		List<UserEntity> filterDateList = new ArrayList<UserEntity>();
		
		if (TextUtils.isEmpty(filterText)) {
			// An empty filter reuses userList itself, so the sort below re-sorts that same list.
			filterDateList = userList;
		} else {
			filterDateList.clear();
			for (UserEntity sortModel : userList) {
				String name = sortModel.getUserName();
				// A friend matches when the name contains the text anywhere or the name's pinyin
				// starts with it; the pinyin test is case-sensitive.
				if (name.indexOf(filterText.toString()) != -1 || characterParser.getSelling(name).startsWith(filterText.toString())) {
					filterDateList.add(sortModel);
				}
			}
		}
		
		// 根据a-z进行排序
		Collections.sort(filterDateList, pinyinComparator);
		// Keeps the same adapter instance and only swaps its data.
		adapter.updateListView(filterDateList);
	}

	/* Accessors. */
	public static SortAdapter getFriendAdapter(MyFriendsFragment fragment) {
		// Null until the first successful response.
		return fragment.adapter;
	}
	public static void filterFriends(MyFriendsFragment fragment, String filterText) {
		// Lets the search watcher run the private filter.
		fragment.filterFriends(filterText);
	}
	public static ListView getListView(MyFriendsFragment fragment) {
		// Null until initViews has run.
		return fragment.listView;
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Starts the timing that onPause closes, keyed by the simple class name.
		SpmAgentHelper.getCreateDate(this.getClass().getSimpleName());
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// Ends the timing, then saves a tracking record with the friends argument on every pause.
		SpmAgentHelper.getEndDate(this.getClass().getSimpleName());
		/*记录事件源*/
		@SuppressWarnings("static-access")
		String eventSource = SpmAgentHelper.getEventSource(PreferencesHelper.getInstance().getString("KEY_SOURCE_LANMU", "0"), PreferencesHelper.getInstance().getString("KEY_SOURCE_PINDAO", "0"));
		/*记录目标源为默认*/
		String targetSource = SpmAgentHelper.getTargetSource("0");
		/*记录事件参数为我的好友*/
		String eventArgument = SpmAgentHelper.getEventArgument("0", "0",ARGUMENT.SMP_UES_HAOYOU,"0");
		/*记录事件源*/
		SpmHelper.saveSpm(getActivity(), this.getClass().getSimpleName(), "0", "", "", eventSource, targetSource, eventArgument);
	}
}
