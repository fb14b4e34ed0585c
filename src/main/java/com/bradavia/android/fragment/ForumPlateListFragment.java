/*
 * Shows a pull-to-refresh list of plates for one forum fid, fetched page by page from a remote
 * API. The fid comes from the fragment arguments in onCreate, where a local broadcast receiver is
 * also registered. Once the views are wired, the first page is requested with mode 10001, except
 * for fid 88888, which loads in onResume and only when CurrentUser is born. onResponseSuccess
 * parses each reply into a PalteListEntity: mode 10001 rebuilds the adapter and mode 10002 appends
 * to the foot. Separate listener classes drive reloads and paging through the static methods,
 * which read the fid, move mPageNum and call requestPlates.
 */
package com.bradavia.android.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.adapter.FuromListAdapter;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.entity.response.PalteListEntity;
import com.bradavia.android.entity.response.PlateClassDataEntity;
import com.bradavia.android.entity.response.PlateEntity;
import com.bradavia.android.helper.ProjectHelper;
import com.bradavia.android.impl.PagerFragmentImpl;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.ForumPlateListReceiver;
import unnamed.ForumPlateListClickListener;
import unnamed.ForumPlateListRefreshListener;

/**
 * @Description 版块列表页
 */
public class ForumPlateListFragment extends BaseFragment implements PagerFragmentImpl {
    private String forumFid;                                           //版块fid
    private PullToRefreshListView listView;                       //列表控件
    private LinearLayout emptyLayout;                             //空数据布局
    FuromListAdapter adapter;                                       //适配器
    private int pageSize = 20;                                   //每页条数
    /**
     * Holds only the page from the latest response, not the whole list; it is set to null when a
     * load-more reply is empty.
     */
    private List<PlateEntity> plateList;                          //板块列表
    // 广播
    private LocalBroadcastManager broadcastManager;
    /**
     * Created with this fragment, registered in onCreate and unregistered in onDestroy; the two
     * steps must stay paired, or the manager keeps a reference to the receiver and so to this
     * fragment.
     */
    private BroadcastReceiver updateReceiver = new ForumPlateListReceiver(this);

    // 供外部监听类访问的方法
    public static String getForumFid(ForumPlateListFragment fragment) {
        return fragment.forumFid;
    }

    public static void requestPlates(ForumPlateListFragment fragment, int requestType) {
        fragment.requestPlates(requestType);
    }

    // 页码加一，返回加一前的值
    public static int incrementPageNum(ForumPlateListFragment fragment) {
        // Postfix increment: with mPageNum at 1 this returns 1 and leaves the field at 2.
        return fragment.mPageNum++;
    }

    public static int setPageNum(ForumPlateListFragment fragment, int pageNum) {
        // The argument is returned unchanged, so a caller can set and use the page in one
        // expression.
        fragment.mPageNum = pageNum;
        return pageNum;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here, or onCreate throws.
        forumFid = getArguments().getString("KEY_FORUM_PLATE_FID");
        mPageNum = 1;
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        //注册广播
        broadcastManager.registerReceiver(updateReceiver, new IntentFilter(
                "UPDATE_FORUM_PLATE"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return inflater.inflate(R.layout.page_forum_plate_list_layout, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //初始化组件
        initViews(view);
        //要是不为我的收藏版块则请求
        if (!"88888".equals(forumFid)) {
            // initViews must run before this request, because the response handler writes to
            // listView and emptyLayout.
            requestPlates(10001);
        }
    }

    /**
     * @Description 初始化组件
     * @param view 视图
     */
    private void initViews(View view) {
        // 数据为空的视图
        emptyLayout = (LinearLayout) view.findViewById(R.id.ll_empty_data_layout);
        // 列表控件
        listView = (PullToRefreshListView) view.findViewById(R.id.gao7ptr_forum_plate_list);
        // 没有更多数据的尾布局
        listView.hideFooterRefresh(true);
        // 禁用自动加载更多
        listView.enableAutoRefreshFooter(false);
        // 设置监听接口
        listView.setOnRefreshListener(refreshListener);
        // 空布局点击加载
        emptyLayout.setOnClickListener(new ForumPlateListClickListener(this));
    }

    // 监听接口
    PullToRefreshListView.OnRefreshListener refreshListener=new ForumPlateListRefreshListener(this);

    @Override
    public boolean onResponseSuccess(int requestType, String response, Object... args) {
        int loadMode;
        if (0 != args.length) {
            // A non-Integer first argument would throw ClassCastException. With no arguments,
            // loadMode is 0, which matches neither mode, so the list is left alone but loading is
            // still hidden and super is called.
            loadMode = (Integer) args[0];
        } else {
            loadMode = 0;
        }
        PalteListEntity plateEntity = JsonHelper.fromJson(response, PalteListEntity.class);
        if (!Helper.isNull(plateEntity)) {
            PlateClassDataEntity plateData = plateEntity.getDataEntity();
            if (!Helper.isNull(plateData)) {
                //返回的初始化版块
                if (loadMode == 10001) {
                    // On a first load with no list, fid 88888 shows the clickable empty layout
                    // instead of the error screen, while every other fid shows the error with a
                    // hint.
                    if (Helper.isNull(plateData.getPlateList())) {
                        //如果是收藏版块则显示空数据视图
                        if ("88888".equals(forumFid)) {
                            listView.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                            hideGlobalLoading();
                            return false;
                        } else {
                            showGlobalError();
                            setGlobalErrorHint("暂无数据~");
                            return false;
                        }
                    }
                    //列表控件显示
                    emptyLayout.setVisibility(View.GONE);
                    listView.setVisibility(View.VISIBLE);
                    plateList = plateData.getPlateList();
                    if (Helper.isNull(plateList)) {
                        showGlobalError();
                        return false;
                    } else {
                        // pageSize doubles as the last-page test: 15 items (under 20) hide the
                        // footer and stop auto-loading, while exactly 20 keep it on because
                        // another page may exist.
                        if (plateList.size() < pageSize) {
                            //隐藏尾布局
                            listView.hideFooterRefresh(true);
                            //禁用自动加载更多
                            listView.enableAutoRefreshFooter(false);
                        } else {
                            //显示尾布局
                            listView.hideFooterRefresh(false);
                            //启用自动加载更多
                            listView.enableAutoRefreshFooter(true);
                        }
                    }
                } else if (loadMode == 10002) {   //加载更多的数据
                    // An empty load-more reply switches the footer off and nulls plateList, so the
                    // switch below appends nothing and paging stops.
                    if (Helper.isNull(plateData.getPlateList())||Helper.isEmpty(plateData.getPlateList())) {
                        listView.hideFooterRefresh(true);
                        listView.enableAutoRefreshFooter(false);
                        plateList = null;
                    } else {
                        plateList = plateData.getPlateList();
                        if (Helper.isNull(plateList)) {
                            showGlobalError();
                            return false;
                        } else {
                            if (plateList.size() < pageSize) {
                                //隐藏尾布局
                                listView.hideFooterRefresh(true);
                                //禁用自动加载更多
                                listView.enableAutoRefreshFooter(false);
                            } else {
                                //显示尾布局
                                listView.hideFooterRefresh(false);
                                //启用自动加载更多
                                listView.enableAutoRefreshFooter(true);
                            }
                        }
                    }
                }
                switch (loadMode) {
                    case 10001:              //初始化
                        // Each initial load creates a fresh adapter, which drops the earlier
                        // items; the clear keeps the head insert from mixing with old rows.
                        adapter = new FuromListAdapter(getActivity(), listView, forumFid);
                        listView.setRefreshAdapter(adapter);
                        listView.getRefreshAdapter().getItemList().clear();//清除数据项
                        if (Helper.isNotNull(plateList)) {
                            listView.addItemsToHead(plateList);//赋值列表
                        } else {
                            showGlobalError();
                            return false;
                        }
                        break;
                    case 10002:    //尾部刷新
                        if (Helper.isNotNull(plateList)) {
                            listView.addItemsToFoot(plateList);
                        }
                        break;
                }
                //隐藏全局加载
                hideGlobalLoading();
                // Only this path returns super's result; every failure path above shows an error
                // and returns false.
                return super.onResponseSuccess(requestType, response, args);
            } else {
                showGlobalError();
                return false;
            }
        } else {
            showGlobalError();
            return false;
        }
    }

    @Override
    public boolean onResponseError(int requestType, String response,
                                   VolleyError volleyError, Object... args) {
        // Errors are passed straight to the base class, with no list or view changes here.
        return super.onResponseError(requestType, response, volleyError, args);
    }

    @Override
    public String getFragmentTitle() {
        // The title comes from the arguments, so the same precondition as onCreate applies.
        return getArguments().getString("KEY_FORUM_PLATE_NAME");
    }

    /**
     * @Description 获取板块
     * @param requestType 请求类型
     */
    private void requestPlates(int requestType) {
        Map<String, String> params = new HashMap<String, String>();
        // 添加接口参数
        params.put("a", "PlateClassData");
        params.put("m", "app");
        //版块FID
        params.put("fid", forumFid);
        //每次请求的分页参数
        params.put("limit", mPageNum + "");
        //每次请求的分页数
        params.put("nums", pageSize + "");

        get("http://api.example/index.php?isdrivers=1", params, requestType);
    }

    @Override
    public void globalReload() {
        super.globalReload();
        // A reload always restarts from the first page.
        mPageNum = 1;
        if ("88888".equals(forumFid)) {
            if (!CurrentUser.getInstance().born()) {
                // For 88888 with no born user, the login screen opens and no request is sent.
                ProjectHelper.switchToDetailActivity(getActivity(), UserToLoginFragment.class.getName(), null);
            } else {
                requestPlates(10001);
            }
        } else {
            requestPlates(10001);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        //收藏版块单独对待 未登录状态不自动触发请求
        if ("88888".equals(forumFid)) {
            if (!CurrentUser.getInstance().born()) {
                showGlobalError();
                setGlobalErrorHint("亲请先登录~");
            } else {
                mPageNum = 1;
                requestPlates(10001);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        broadcastManager.unregisterReceiver(updateReceiver);
    }

}
