/*
 * Lists one user's posts in a pull-to-refresh list, 20 per page. requestPosts sends the page
 * counter mPageNum and a request type, which returns as params[0]. Type 10001 replaces the list
 * with the first page, and type 10002 appends the next page at the foot. After each reply the
 * footer loader stays on only when a full page came back. The static helpers let the refresh and
 * item-click listeners read and change the counter, trigger requests and reach the list.
 */
package com.bradavia.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.adapter.MyPostAdapter;
import com.bradavia.android.entity.response.PostEntity;
import com.bradavia.android.entity.response.PostRespEntity;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;

import java.util.HashMap;
import java.util.List;

import unnamed.UserPostsItemClickListener;
import unnamed.UserPostsRefreshListener;

/**
 * 描图:用户帖子列表
 * 显示用户的帖子
 */
public class UserPostsFragment extends BaseFragment
{
	private String userBbsId;
	private PullToRefreshListView postList;
	private MyPostAdapter postAdapter;

	private PullToRefreshListView.OnRefreshListener refreshListener = new UserPostsRefreshListener(this);
	private AdapterView.OnItemClickListener itemClickListener = new UserPostsItemClickListener(this);

	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// The user id is read from the arguments and sent as userId on every page request.
		userBbsId = getArguments().getString("KEY_COMMENT_USER_BBSID");
		getDetailActivity().setDetailTitle(R.string.user_trend);
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState)
	{
		return inflater.inflate(R.layout.fragment_user_posts, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState)
	{
		super.onViewCreated(view, savedInstanceState);
		// 加载帖子列表
		mPageNum = 1;
		// The page counter is set to 1 just before, so the first request loads page 1.
		initViews(view);
		requestPosts(10001);
	}

	@Override
	public void globalReload()
	{
		super.globalReload();
		// Resetting before requestPosts(10001) makes a reload fetch the first page again and
		// replace the list.
		mPageNum = 1;
		requestPosts(10001);
	}

	public static int nextPageNum(UserPostsFragment fragment)
	{
		// Post-increment returns the current page and then advances it; for example, 2 is returned
		// and 3 is left stored.
		return fragment.mPageNum++;
	}

	public static void requestPostsFor(UserPostsFragment fragment, int requestType)
	{
		fragment.requestPosts(requestType);
	}

	/**
	 * Returns the value it stored, so a caller can use it inline.
	 */
	public static int setPageNum(UserPostsFragment fragment, int pageNum)
	{
		fragment.mPageNum = pageNum;
		return pageNum;
	}

	public static PullToRefreshListView getPostList(UserPostsFragment fragment)
	{
		return fragment.postList;
	}

	@Override
	public boolean onResponseSuccess(int reqId, String result, Object... params)
	{

		int requestType = 0;
		if (params.length != 0)
		{
			// A missing request type leaves 0, which changes no items but still runs the footer
			// and refresh-complete steps.
			requestType = (Integer) params[0];
		}
		// 帖子列表
		PostRespEntity postRespEntity = JsonHelper.fromJson(result, PostRespEntity.class);

		if (Helper.isNull(postRespEntity))
		{
			showServerError();
			return false;
		}

		List<PostEntity> postEntityList = postRespEntity.getPosts();

		switch (requestType)
		{
		case 10001:
			// 首次刷新
			postList
					.getRefreshAdapter()
					.getItemList()
					.clear();
			// The item list is cleared first, so a head refresh shows only the new first page.
			postList.addItemsToHead(postEntityList);
			break;
		case 10002:
			// 脚部刷新
			postList.addItemsToFoot(postEntityList);
			break;
		default:
			break;
		}
		// 20 matches the nums value sent in requestPosts. A reply of 13 posts, or none, hides the
		// footer and stops auto paging, while exactly 20 keeps both on.
		if (Helper.isEmpty(postEntityList) || postEntityList.size() < 20)
		{

			postList.hideFooterRefresh(true);
			postList.enableAutoRefreshFooter(false);
		}
		else
		{
			postList.hideFooterRefresh(false);
			postList.enableAutoRefreshFooter(true);
		}
		// 刷新列表
		postAdapter.notifyDataSetChanged();
		// Ends the pull animation for head and foot requests alike.
		postList.onRefreshComplete();
		hideGlobalLoading();
		return true;
	}

	private void initViews(View view)
	{

		postList = (PullToRefreshListView) view.findViewById(R.id.post_list);
		// The footer loader stays hidden until a full page suggests there may be more.
		postList.hideFooterRefresh(true);
		postAdapter = new MyPostAdapter(getActivity(), 1);
		// 设定分割线高度
		postList
				.getRefreshableView()
				.setDividerHeight(20);
		postList.setRefreshAdapter(postAdapter);
		postList.setOnRefreshListener(refreshListener);
		postList.setOnItemClickListener(itemClickListener);
		View emptyView = LayoutInflater
				.from(getActivity())
				.inflate(R.layout.empty_hint_footer, null);
		// The empty view is inflated without a parent; the list shows it when it has no items.
		postList.setEmptyView(emptyView);

	}

	/**
	 * 请求帖子
	 */
	private void requestPosts(int requestType)
	{
		HashMap<String, String> requestParams = new HashMap<String, String>();

		// "limit" carries the page number, not a row count, and "nums" carries the page size.
		requestParams.put("limit", String.valueOf(mPageNum));// 页数
		requestParams.put("nums", String.valueOf(20));// 记录条数
		requestParams.put("a", "MemberThread");// 方式
		requestParams.put("m", "member");// 模块
		requestParams.put("userId", userBbsId);// bbsUserId
		String requestUrl = "http://appapi.example/index.php?isdrivers=1";
		get(requestUrl, requestParams, requestType);

	}

}
