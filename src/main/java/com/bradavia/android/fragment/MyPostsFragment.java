/*
 * Shows a paged pull-to-refresh list of posts, fetched 20 at a time from a home/MyThread query
 * keyed by the page number in mPageNum. Both onViewCreated and globalReload reset the page to 1
 * and request with type 10001. onResponseSuccess answers type 10001 by clearing the list and
 * inserting the rows, and type 10002 by appending them. The footer loader is switched on only
 * while a full page comes back. The static helpers let the refresh and item-click listener objects
 * read or move the page counter, reach the list view and start loads.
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
import com.bradavia.android.adapter.MyPostAdapter;
import com.bradavia.android.constants.SmpConstants;
import com.bradavia.android.entity.response.PostEntity;
import com.bradavia.android.entity.response.PostRespEntity;
import com.bradavia.android.helper.SpmAgentHelper;
import com.bradavia.android.helper.SpmHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.PreferencesHelper;

import java.util.HashMap;
import java.util.List;

import unnamed.MyPostItemClickListener;
import unnamed.MyPostsRefreshListener;

/**
 * 发表过的帖子Fragment
 *
 */
public class MyPostsFragment extends BaseFragment {


    /**
     * Set in initViews and null until onViewCreated has run; its refresh adapter owns the item
     * list that onResponseSuccess clears and fills.
     */
    private PullToRefreshListView postListView;
    private MyPostAdapter postAdapter;
    /**
     * Both listeners are built with this fragment when the fields initialize, before any view
     * exists, and are attached to the list in initViews.
     */
    private PullToRefreshListView.OnRefreshListener refreshListener = new MyPostsRefreshListener(this);;
    private AdapterView.OnItemClickListener itemClickListener = new MyPostItemClickListener(this);;

    /**
     * Post-increment: returns the page currently held, then advances it, so with mPageNum at 3 the
     * caller gets 3 and the field becomes 4.
     */
    public static int nextPageNum(MyPostsFragment fragment) {
        return fragment.mPageNum++;
    }

    /**
     * Lets outside code start a load with a chosen request type: 10001 replaces the rows on
     * success, 10002 appends them.
     */
    public static void loadPosts(MyPostsFragment fragment, int requestType) {
        fragment.loadPosts(requestType);
    }

    /**
     * Returns the value it stored, so a caller can set and use the page in one expression.
     */
    public static int setPageNum(MyPostsFragment fragment, int pageNum) {
        fragment.mPageNum = pageNum;
        return pageNum;
    }

    public static PullToRefreshListView getPostListView(MyPostsFragment fragment) {
        return fragment.postListView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getDetailActivity().setDetailTitle(R.string.str_my_posts);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_posts, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset before the first load, so a recreated view starts again at page 1 instead of where
        // an earlier view stopped.
        mPageNum = 1;
        initViews(view);
        loadPosts(10001);
    }

    @Override
    public void globalReload() {
        super.globalReload();
        mPageNum = 1;
        loadPosts(10001);
    }

    @Override
    public boolean onResponseSuccess(int id, String result, Object... params) {
        // Falls back to 0 when no params come back. Type 0 matches neither case of the switch, so
        // no rows are added, but the footer, adapter and loading state are still updated.
        int requestType = 0;
        if (params.length != 0) {
            requestType = ((Integer) params[0]).intValue();
        }
        // A response that does not parse ends here with a server error and a false result, before
        // any list state is touched.
        PostRespEntity postRespEntity = JsonHelper.fromJson(result, PostRespEntity.class);
        if (Helper.isNull(postRespEntity)) {
            this.showServerError();
            return false;
        }
        List<PostEntity> postEntities = postRespEntity.getPosts();
        // Fewer than 20 rows marks the last page. For example, 7 rows hides and disables the
        // footer, while exactly 20 keeps it on for another page. The 20 matches the nums value
        // sent in loadPosts.
        if (Helper.isEmpty(postEntities) || postEntities.size() < 20) {
            postListView.hideFooterRefresh(true);
            postListView.enableAutoRefreshFooter(false);
        } else {
            postListView.hideFooterRefresh(false);
            postListView.enableAutoRefreshFooter(true);
        }

        switch (requestType) {
            case 10001:
                // The list is cleared before adding to the head, so a refresh replaces the old
                // rows instead of stacking the new page above them.
                postListView.getRefreshAdapter().getItemList().clear();
                postListView.addItemsToHead(postEntities);
                break;
            case 10002:
                postListView.addItemsToFoot(postEntities);
                break;
        }
        postAdapter.notifyDataSetChanged();
        // Ends the running pull or footer animation once the rows are in place.
        postListView.onRefreshComplete();
        hideGlobalLoading();

        return true;
    }

    @Override
    public boolean onResponseError(int id, String result, VolleyError e, Object... params) {
        return super.onResponseError(id, result, e, params);
    }

    private void initViews(View view) {
        postListView = (PullToRefreshListView) view.findViewById(R.id.refresh_listView);
        // The footer starts hidden and off; onResponseSuccess turns it on only after a full page
        // arrives.
        postListView.hideFooterRefresh(true);
        postListView.enableAutoRefreshFooter(false);
        postListView.getRefreshableView().setDividerHeight(20);
        postAdapter = new MyPostAdapter(getActivity(), 0);
        postListView.setRefreshAdapter(postAdapter);
        postListView.setOnRefreshListener(refreshListener);
        postListView.setOnItemClickListener(itemClickListener);

        // Attached as the list's empty view, so it stands in for the list while the adapter holds
        // no rows.
        View emptyView = LayoutInflater.from(getActivity()).inflate(R.layout.global_empty, null);
        postListView.setEmptyView(emptyView);
    }

    private void loadPosts(int requestType) {
        // Builds the query for the page held in mPageNum. requestType is passed to get along with
        // the arguments, and onResponseSuccess reads its request type from params[0].
        HashMap<String, String> args = new HashMap<>();
        // The limit key carries the page number from mPageNum. nums fixes the page size at 20, the
        // same threshold onResponseSuccess uses for the footer.
        args.put("limit", String.valueOf(mPageNum));// 第几页
        args.put("nums", String.valueOf(20));// 每页显示几个
        args.put("a", "MyThread");
        args.put("m", "home");
        get("http://api.example/index.php?isdrivers=1", args, requestType);
    }

    /***内嵌页获取配置源方法*/
    @Override
    public void onResume() {

        super.onResume();
        // Paired with the getEndDate call in onPause; both are keyed by the class's simple name.
        SpmAgentHelper.getCreateDate(this.getClass().getSimpleName());
    }
    @Override
    public void onPause() {

        super.onPause();
        SpmAgentHelper.getEndDate(this.getClass().getSimpleName());
        // The event source values come from preferences, and each defaults to "0" when unset.
        SpmHelper.saveSpm(getActivity(),
                this.getClass().getSimpleName(),
                "0",
                "",
                "",
                SpmAgentHelper.getEventSource(
                        PreferencesHelper.getInstance().getString("KEY_SOURCE_LANMU", "0"),
                        PreferencesHelper.getInstance().getString("KEY_SOURCE_PINDAO", "0")
                ),
                SpmAgentHelper.getTargetSource("0"),
                SpmAgentHelper.getEventArgument(
                        "0",
                        "0",
                        SmpConstants.ARGUMENT.SMP_UES_SUB,
                        "0"));
    }


}
