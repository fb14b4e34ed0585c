/*
 * Shows the user's game subscriptions in a pull-to-refresh list and lets them cancel one. When the
 * view is created, it requests the subscription index, keeps the entries of the first subscription
 * type and fills the adapter. Later pages are requested with the current page index: page 1
 * replaces the adapter's rows and other pages append to them. Cancelling sends a request tagged
 * with the row position. On a success code the row leaves the adapter and a local broadcast
 * carries the removed entity. Separate listener and receiver classes reach the private state
 * through the static accessors, and the local receiver is registered in onCreate and released in
 * onDestroy.
 */
package com.bradavia.android.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.adapter.GameSubscribleMineAdapter;
import com.bradavia.android.constants.SmpConstants.ARGUMENT;
import com.bradavia.android.entity.AppInfoEntity;
import com.bradavia.android.entity.BaseRespEntity;
import com.bradavia.android.entity.response.GameRespEntity;
import com.bradavia.android.entity.response.GameSubscribeEntity;
import com.bradavia.android.entity.response.GameSubscribeIndexEntity;
import com.bradavia.android.entity.response.GameSubscribeListEntity;
import com.bradavia.android.entity.response.GameSubscribeObjEntity;
import com.bradavia.android.entity.response.GameSubscribeTypeEntity;
import com.bradavia.android.helper.BitmapUtil;
import com.bradavia.android.helper.Gao7DbHelper;
import com.bradavia.android.helper.IsGameHelper;
import com.bradavia.android.helper.SpmAgentHelper;
import com.bradavia.android.helper.SpmHelper;
import com.bradavia.android.impl.PagerFragmentImpl;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.PreferencesHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.GameSubscribleOnlyMineItemClickListener;
import unnamed.GameSubscribleOnlyMineReceiver;
import unnamed.GameSubscribleOnlyMineRefreshListener;
import unnamed.GameSubscribleOnlyMineRemoveListener;

/**
 * Description : [游戏-订阅]我的订阅 <br>
 */
public class GameSubscribleOnlyMineFragment extends BaseFragment implements PagerFragmentImpl {

    /**
     * Request code for a page of subscriptions; onResponseSuccess uses it to route the reply to
     * handleListResponse.
     */
    public static final int GAMESUB_LIST = 1000;
    /**
     * Request code for a cancellation; its reply also carries the row position as a second extra.
     */
    public static final int GAMESUB_REMOVE = 1002;
    private PullToRefreshListView listView;
    private View emptyView;
    private GameSubscribleMineAdapter adapter;
    /**
     * Entries taken from the index response; removeLocalSubscribe also drops entries from it,
     * matching them by equals.
     */
    private ArrayList<GameSubscribeEntity> subscribeList = new ArrayList<GameSubscribeEntity>();
    /**
     * One-based page number sent as the limit parameter; while it is 1, handleListResponse
     * replaces the adapter contents instead of appending.
     */
    private int pageIndex = 1;
    /**
     * Sent as nums; an index response with fewer entries than this is treated as the only page.
     */
    private int pageSize = 10;

    private LocalBroadcastManager broadcastManager;
    /**
     * Created during construction, like the next two listeners, each holding this fragment so it
     * can use the static accessors below.
     */
    private AdapterView.OnItemClickListener itemClickListener = new GameSubscribleOnlyMineItemClickListener(this);
    private GameSubscribleMineAdapter.OnRemoveListener removeListener = new GameSubscribleOnlyMineRemoveListener(this);
    private PullToRefreshListView.OnRefreshListener refreshListener =
            new GameSubscribleOnlyMineRefreshListener(this);
    private GameSubscribeTypeEntity subscribeType;

    // 供外部监听器类访问
    public static int incrementPageIndex(GameSubscribleOnlyMineFragment fragment) {
        // Post-increment returns the old value, so with pageIndex 1 the caller gets 1 and the
        // field becomes 2.
        return fragment.pageIndex++;
    }

    /**
     * Returns the argument, not the previous value.
     */
    public static int setPageIndex(GameSubscribleOnlyMineFragment fragment, int pageIndex) {
        fragment.pageIndex = pageIndex;
        return pageIndex;
    }

    public static void requestCancelSubscribe(GameSubscribleOnlyMineFragment fragment, int position,
            GameSubscribeEntity entity) {
        fragment.cancelSubscribe(position, entity);
    }

    public static void removeFromLocalSubscribes(GameSubscribleOnlyMineFragment fragment, GameSubscribeEntity entity) {
        fragment.removeLocalSubscribe(entity);
    }

    /**
     * The request reads pageIndex at the moment of the call, so the index must be set or bumped
     * before this.
     */
    public static void requestNextPage(GameSubscribleOnlyMineFragment fragment) {
        fragment.requestSubscribePage();
    }

    public static GameSubscribleMineAdapter getSubscribeAdapter(GameSubscribleOnlyMineFragment fragment) {
        return fragment.adapter;
    }

    public static View getEmptyView(GameSubscribleOnlyMineFragment fragment) {
        return fragment.emptyView;
    }

    public static PullToRefreshListView getListView(GameSubscribleOnlyMineFragment fragment) {
        return fragment.listView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置标题
        getDetailActivity().setDetailTitle("我的订阅");

        // 获取参数
        getArguments();

        // 订阅广播
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("GAME_SUBSCRIBLE");
        // The receiver field is assigned by its initializer during construction, so it is non-null
        // by the time it is registered here.
        broadcastManager.registerReceiver(receiver, intentFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        // Inflated without attaching to the container; the fragment manager adds the returned view
        // itself.
        return inflater.inflate(R.layout.fragment_game_subscrible_only_mine, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 隐藏全局加载
        hideGlobalLoading();

        // 初始化
        initViews(view);

        // 加载数据
        requestSubscribeIndex();
    }

    /**
     * Loads the first screen of data; the reply is tagged 1054 and handled in onResponseSuccess,
     * which also hides the loading indicator shown here.
     */
    private void requestSubscribeIndex() {
        showGlobalLoading();
        HashMap<String, String> params = new HashMap<>();
        params.put("a", "SubscribeIndex");
        params.put("m", "subscribe");
        get("http://api.example/index.php?isdrivers=1", params, 1054);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the same manager instance the receiver was registered with in onCreate.
        if (Helper.isNotNull(receiver)) {
            broadcastManager.unregisterReceiver(receiver);
        }
    }

    @Override
    public boolean onResponseSuccess(int taskTag, String response, Object... extras) {
        // The first extra is the request code this fragment passed to get, so it decides which
        // branch runs.
        int reqId = (int) extras[0];
        // Only the 1054 branch sets this, so list and removal replies are also passed on to the
        // base class after being handled here.
        boolean handled = false;
        switch (reqId) {
            case GAMESUB_LIST:
                handleListResponse(response);
                break;

            case GAMESUB_REMOVE:
                if (handleRemoveResponse(response)) {
                    // Position of the row, passed by cancelSubscribe right after the request code.
                    int removePosition = (int) extras[1];
                    // Removing by index shifts later rows up; the removed entity is the one sent
                    // in the broadcast below.
                    GameSubscribeEntity entity = adapter.getItemList().remove(removePosition); // 更新列表
                    adapter.notifyDataSetChanged();
                    // 发送广播更新订阅列表
                    Intent intent = new Intent();
                    // Receivers of this action find the removed entity as a Parcelable under
                    // KEY_GAMESUB_ENTITY.
                    intent.setAction("GAME_SUBSCRIBLE_REMOVE");
                    Bundle mBundle = new Bundle();
                    mBundle.putParcelable("KEY_GAMESUB_ENTITY", entity);
                    intent.putExtras(mBundle);
                    LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
                }
                break;
            case 1054:
                hideGlobalLoading();
                GameSubscribeIndexEntity indexEntity = JsonHelper.fromJson(response, GameSubscribeIndexEntity.class);
                // A null index, null data or empty array leaves the list untouched, yet the reply
                // still counts as handled.
                List<GameSubscribeTypeEntity> subList = Helper.isNotNull(indexEntity) && Helper.isNotNull(indexEntity.getData())
                        ? indexEntity.getData().getArray() : null;
                if (Helper.isNotNull(subList) && subList.size() != 0) {
                    // Only the first subscription type is shown; any others in the array are
                    // ignored.
                    subscribeType = subList.get(0);
                    ArrayList<GameSubscribeEntity> subscribeList = subscribeType.getSubscribeList();
                    // Cleared before refilling so a repeated index reply does not duplicate
                    // entries in this list.
                    this.subscribeList.clear();
                    if (Helper.isNotNull(subscribeList) && subscribeList.size() != 0) {
                        this.subscribeList.addAll(subscribeList);
                        // Example: 7 entries against pageSize 10 means no further page, so the
                        // footer is hidden and auto-loading turned off; exactly 10 entries enable
                        // the footer so the next page can be requested.
                        if (subscribeList.size() < pageSize) {
                            listView.enableAutoRefreshFooter(false);
                            listView.hideFooterRefresh(true);
                        } else {
                            listView.enableAutoRefreshFooter(true);
                            listView.hideFooterRefresh(false);
                        }
                    } else {
                        listView.enableAutoRefreshFooter(false);
                        listView.hideFooterRefresh(true);
                    }
                    // Entries go to the head of the adapter, and the adapter and item click
                    // listener are attached to the list only once this reply arrives.
                    adapter.addToHead(this.subscribeList);
                    listView.setAdapter(adapter);
                    listView.setOnItemClickListener(itemClickListener);
                    // With no rows to show, the empty view takes the list's place.
                    if (adapter.getItemList().size() == 0) {
                        emptyView.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    }
                }
                handled = true;
                break;
        }
        return handled ? handled : super.onResponseSuccess(taskTag, response, extras);
    }

    @Override
    public boolean onResponseError(int taskTag, String response, VolleyError error, Object... extras) {
        return super.onResponseError(taskTag, response, error, extras);
    }

    /**
     * Success means a result code of exactly "0"; a null parse or any other code shows a failure
     * toast and returns false, so the caller keeps the row.
     */
    private boolean handleRemoveResponse(String response) {
        BaseRespEntity entity = JsonHelper.fromJson(response, BaseRespEntity.class);
        boolean success = false;
        if (Helper.isNull(entity)) {
            ToastHelper.showToast("取消订阅失败");
        } else {
            if ("0".equals(entity.getResultCode())) {
                success = true;
                ToastHelper.showToast("取消订阅成功");
            } else {
                ToastHelper.showToast("取消订阅失败");
            }
        }
        return success;
    }

    /**
     * Parses one page. A null parse shows a server error and returns false; otherwise it returns
     * true even when the result code is not "0", which only switches the indicator to the error
     * state.
     */
    private boolean handleListResponse(String response) {
        GameSubscribeListEntity entity = JsonHelper.fromJson(response, GameSubscribeListEntity.class);
        boolean handled = false;
        if (Helper.isNull(entity)) {
            showServerError();
        } else {
            handled = true;
            if ("0".equals(entity.getResultCode())) {
                hideGlobalLoading();
            } else {
                showGlobalError();
            }

            GameSubscribeObjEntity dataEntity = entity.getData();
            if (Helper.isNotNull(dataEntity)) {
                List<GameSubscribeEntity> subscribleList = dataEntity.getSubscribeList();
                if (Helper.isNotNull(subscribleList) && subscribleList.size() != 0) {
                    // Page 1 replaces the rows and completes the header refresh; later pages
                    // append and complete the footer refresh.
                    if (pageIndex == 1) {
                        adapter.clearData();
                        adapter.notifyDataSetChanged();
                        adapter.addToFoot(subscribleList);
                        listView.onRefreshComplete();
                    } else {
                        adapter.addToFoot(subscribleList);
                        listView.onRefreshFooterComplete();
                    }
                    adapter.notifyDataSetChanged();
                }
                // Compares the number of rows held with the server's page count; once it reaches
                // that value, for example 20 rows against 20, the footer is hidden.
                if (adapter.getItemList().size() >= dataEntity.getPageCount()) {
                    listView.hideFooterRefresh(true);
                } else {
                    listView.hideFooterRefresh(false);
                    listView.enableAutoRefreshFooter(true);
                }
                // Runs whenever data is present, so the header refresh stops even when the page
                // brought no rows.
                listView.onRefreshComplete();
            }
        }
        return handled;
    }

    @Override
    public String getFragmentTitle() {
        return "我的订阅";
    }

    private void requestSubscribePage() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("a", "SubscribePage");
        params.put("m", "subscribe");
        // The page number travels as limit and the page size as nums.
        params.put("limit", String.valueOf(pageIndex));
        params.put("nums", String.valueOf(pageSize));
        params.put("sublisttype", "1");
        get("http://api.example/index.php?isdrivers=1", params, GAMESUB_LIST);
    }

    /**
     * Must run before any response arrives, since the handlers use listView, emptyView and adapter
     * without null checks.
     */
    private void initViews(View view) {
        listView = (PullToRefreshListView) view.findViewById(R.id.listView);
        listView.setOnRefreshListener(refreshListener);
        emptyView = view.findViewById(R.id.emptyView);
        // The adapter holds removeListener, the listener object built with this fragment during
        // construction.
        adapter = new GameSubscribleMineAdapter(getActivity(), removeListener);
    }

    /**
     * Builds entries from database rows flagged issubscribe '1', taking names, icons and package
     * names from the installed app's info looked up by package.
     */
    private ArrayList<GameSubscribeEntity> loadLocalSubscribes() {
        ArrayList<GameSubscribeEntity> list = new ArrayList<GameSubscribeEntity>();
        List<GameRespEntity> subscribes =
                Gao7DbHelper.getDb(getActivity()).findAllByWhere(GameRespEntity.class,
                                                                 String.format("issubscribe='%s'", "1"));
        if (subscribes.size() > 0) {
            for (GameRespEntity gameRespEntity : subscribes) {
                String pkn = gameRespEntity.getPkn();
                if (!IsGameHelper.isAppExiest(getActivity(), pkn)) {
                    subscribes.remove(gameRespEntity);
                    Gao7DbHelper.getDb(getActivity()).delete(gameRespEntity);
                }
            }
        }

        // Each entity takes its forum and product ids from the stored row and its display data
        // from the installed app.
        for (GameRespEntity gameSubscribeEntity : subscribes) {
            String bid = gameSubscribeEntity.getBid();
            String pn = gameSubscribeEntity.getPkn();
            String pid = gameSubscribeEntity.getPid();
            // app信息工具类的实体
            AppInfoEntity appInfo = IsGameHelper.getAppInfoEntity(getActivity(), pn);
            GameSubscribeEntity entity = new GameSubscribeEntity();
            entity.setForumId(bid);
            entity.setProductsId(pid);
            entity.setForumTitle(appInfo.getAppName());
            entity.setBitmap(BitmapUtil.drawable2Bitmap(appInfo.getAppIcon()));
            entity.setPkn(appInfo.getPackageName());
            list.add(entity);
        }

        return list;
    }

    /**
     * Returns how many database rows are flagged as subscribed, or 0 when none are.
     */
    private int countLocalSubscribes() {
        int count = 0;
        List<GameRespEntity> subscribes =
                Gao7DbHelper.getDb(getActivity()).findAllByWhere(GameRespEntity.class,
                                                                 String.format("issubscribe='%s'", "1"));
        if (subscribes.size() != 0) {
            if (subscribes.size() > 0) {
                for (GameRespEntity gameRespEntity : subscribes) {
                    String pkn = gameRespEntity.getPkn();
                    if (!IsGameHelper.isAppExiest(getActivity(), pkn)) {
                        subscribes.remove(gameRespEntity);
                        Gao7DbHelper.getDb(getActivity()).delete(gameRespEntity);
                    }
                }
            }
            count = subscribes.size();
        }
        return count;
    }

    /**
     * Marks a subscription as cancelled locally by setting issubscribe to "0" on the first
     * database row with the entity's package name, then drops the entity from subscribeList; a
     * null entity does nothing.
     */
    private void removeLocalSubscribe(GameSubscribeEntity entity) {
        if (!Helper.isNull(entity)) {
            String pkn = entity.getPkn();
            List<GameRespEntity> entities =
                    Gao7DbHelper.getDb(getActivity()).findAllByWhere(GameRespEntity.class,
                                                                     String.format("pkn='%s'",
                                                                                   String.valueOf(pkn).replace("'", "''")));
            if (entities.size() != 0) {
                GameRespEntity localEntity = entities.get(0);// 取第一条数据
                localEntity.setIssubscribe("0");
                Gao7DbHelper.getDb(getActivity()).update(localEntity);
            }

            // 更新列表
            subscribeList.remove(entity);
        }
    }

    /**
     * Sends the cancel request with subscribe set to 2 plus the forum and product ids; position
     * goes along as an extra so the reply can remove the right row. A null entity sends nothing.
     */
    private void cancelSubscribe(int position, GameSubscribeEntity entity) {
        if (!Helper.isNull(entity)) {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("a", "Subscribe");
            params.put("m", "subscribe");
            params.put("subscribe", "2");
            params.put("forumId", entity.getForumId());
            params.put("productsId", entity.getProductsId());
            get("http://api.example/index.php?isdrivers=1",
                params,
                GAMESUB_REMOVE,
                position);
        }
    }

    /**
     * Built with this fragment during construction, before onCreate registers it.
     */
    BroadcastReceiver receiver = new GameSubscribleOnlyMineReceiver(this);

    @Override
    public void onResume() {
        super.onResume();

        // Spm统计
        SpmAgentHelper.getCreateDate(this.getClass().getSimpleName());
    }

    @Override
    public void onPause() {
        super.onPause();

        // Spm统计
        SpmAgentHelper.getEndDate(this.getClass().getSimpleName());
        // Saves the visit record with the stored column and channel sources, each defaulting to
        // "0" when absent from preferences.
        SpmHelper.saveSpm(getActivity(), this.getClass().getSimpleName(), String.valueOf(0), "", "", SpmAgentHelper
                                  .getEventSource(PreferencesHelper.getInstance().getString(
                                          "KEY_SOURCE_LANMU", "0"), PreferencesHelper
                                                          .getInstance().getString("KEY_SOURCE_PINDAO",
                                                                                   "0")),
                          SpmAgentHelper.getTargetSource(String.valueOf("0")), SpmAgentHelper.getEventArgument("0",
                                                                                                               String.valueOf(0),
                                                                                                               ARGUMENT.SMP_UES_GAMESUB,
                                                                                                               String.valueOf(
                                                                                                                       0)));

    }
}
