/*
 * Shows a paged, pull-to-refresh list of posts for one forum type, whose id and optional name come
 * from the arguments. Paging uses mPageNum, sent as limit with a fixed page size of 20 sent as
 * nums. Each request carries a token: 0x00002711 reloads from page 1 and replaces the rows, and
 * 0x00002712 appends the returned page at the foot. The static helpers getAndIncrementPageNum,
 * setPageNum, requestThreadList and getListView let code outside the class step the page, request
 * more and reach the list.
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
import com.bradavia.android.adapter.ForumPostsAdapter;
import com.bradavia.android.app.ProjectApplication;
import com.bradavia.android.entity.response.ForumPostRespEntity;
import com.bradavia.android.entity.response.PostEntity;
import com.bradavia.android.helper.UserAgentHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;

import java.util.HashMap;
import java.util.List;

import unnamed.ForumClassPostListItemClickListener;
import unnamed.ForumClassPostListRefreshListener;

/**
 * 论坛分类右侧列表
 */
public class ForumClassPostListFragment extends BaseFragment{
	/** 分类ID */
	private String									typeId;
	/** PullListView */
	private PullToRefreshListView				listView;
	/** 监听 */
	private PullToRefreshListView.OnRefreshListener	refreshListener		= new ForumClassPostListRefreshListener(this);
	/** 监听 */
	private AdapterView.OnItemClickListener			itemClickListener	= new ForumClassPostListItemClickListener(this);

	@Override
	public void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		// The title is replaced only when a type name was passed in the arguments.
		if(Helper.isNotNull(getArguments().getString("KEY_FORUM_TYPE_NAME"))){
			getDetailActivity().setDetailTitle(getArguments().getString("KEY_FORUM_TYPE_NAME"));
		}
		typeId = getArguments().getString("KEY_FORUM_TYPE_ID");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
		return inflater.inflate(R.layout.common_listview, container,false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState){
		super.onViewCreated(view, savedInstanceState);
		// The page number is reset to 1 before the first load, the same way globalReload does it.
		mPageNum = 1;
		initViews(view);
		loadThreadList(0x00002711);
	}
	@Override
	public void globalReload(){
		super.globalReload();
		mPageNum = 1;
		loadThreadList(0x00002711);
	}
	
	@Override
	public boolean onResponseSuccess(int tag, String response, Object... params){
		int token = 0;
		if(params.length != 0){
			token = (Integer) params[0];
		}
		ForumPostRespEntity forumPostRespEntity = JsonHelper.fromJson(response, ForumPostRespEntity.class);
		// An unparsable response shows the global error and leaves the rows unchanged.
		if(Helper.isEmpty(forumPostRespEntity)){
			showGlobalError();
			return false;
		}
		
		// 刷新页面
		List<PostEntity> listPosts = forumPostRespEntity.getForumDatas().getPosts();
		// Fewer than 20 posts marks the last page: with 13 posts the footer is hidden and
		// auto-loading stops, while a full 20 keeps both on for the next page.
		if(Helper.isEmpty(listPosts) || listPosts.size() < 20){
			listView.hideFooterRefresh(true);
			listView.enableAutoRefreshFooter(false);
		}else{
			listView.hideFooterRefresh(false);
			listView.enableAutoRefreshFooter(true);
		}
		// Token 0 (no params) or any unknown token leaves the rows unchanged, though the footer
		// state above has already been updated.
		switch(token){
		case 0x00002711:
			// The adapter's items are cleared before the new page is added at the head, so a
			// refresh fully replaces the list.
			listView.getRefreshAdapter().getItemList().clear();
			listView.addItemsToHead(listPosts);
			break;
		case 0x00002712:
			listView.addItemsToFoot(listPosts);
			break;
		default:
			break;
		}

		hideGlobalLoading();
		return true;
	}

	@Override
	public boolean onResponseError(int tag, String response, VolleyError ex, Object... params){
		return super.onResponseError(tag, response, ex, params);
	}

	public static int getAndIncrementPageNum(ForumClassPostListFragment forumClassPostListFragment) {
		 // Post-increment: returns the current page and then advances it, so with mPageNum 1 this
		 // returns 1 and leaves 2.
		 return forumClassPostListFragment.mPageNum++;
	}

	public static void requestThreadList(ForumClassPostListFragment forumClassPostListFragment, int token) {
		forumClassPostListFragment.loadThreadList(token);
	}

	/**
	 * Returns the value just assigned.
	 */
	public static int setPageNum(ForumClassPostListFragment forumClassPostListFragment,int pageNum) {
		return forumClassPostListFragment.mPageNum = pageNum;
	}
	public static PullToRefreshListView getListView(ForumClassPostListFragment forumClassPostListFragment) {
		return forumClassPostListFragment.listView;
	}
	/**
	 * 初始化界面
	 * */
	private void initViews(View pview){
		listView = (PullToRefreshListView) pview.findViewById(R.id.lsv_common);
		// Footer loading starts hidden and off until a response brings a full page of 20.
		listView.hideFooterRefresh(true);
		listView.enableAutoRefreshFooter(false);
		listView.setOnItemClickListener(itemClickListener);

		ForumPostsAdapter postsAdapter = new ForumPostsAdapter(getActivity(), ProjectApplication.getsFinalBitmap(),
				listView);
		listView.setRefreshAdapter(postsAdapter);
		listView.getRefreshableView().setDividerHeight(20);
		listView.setOnRefreshListener(refreshListener);
		
		// 设置空白页面
		View empty = LayoutInflater.from(getActivity()).inflate(R.layout.empty_list, null);
		// The list shows the inflated empty_list view whenever it has no rows.
		listView.setEmptyView(empty);

	}
	/**
	 * 加载 获取帖子列表
	 * 
	 * @param index
	 */
	private void loadThreadList(int index){
		HashMap<String, String> params = new HashMap<String, String>();
		params.put("a", "ThreadList");
		params.put("m", "thread");
		// fid comes from UserAgentHelper, not from the arguments; only typeid is specific to this
		// fragment.
		params.put("fid", UserAgentHelper.getsFid());
		params.put("typeid", typeId);
		// limit carries the page number, not a row count, while nums carries the page size of 20.
		params.put("limit", String.valueOf(mPageNum));
		params.put("nums", String.valueOf(20));
		get("http://api.example/index.php?isdrivers=1", params, Integer.valueOf(index));
	}

}
