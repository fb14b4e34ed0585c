/*
 * One category page inside the subscription pager: a paged list of games the user can subscribe
 * to, seeded from the type entity in its arguments and extended by server requests. It also
 * follows a task list: unfinished task-type ids load from cache on create and are then refreshed
 * from the server, and a successful subscription while "16" is among them sends a finish-task
 * request and fetches the task list again. Every reply goes to onResponseSuccess, which dispatches
 * on the request code in args[0]. A successful subscription marks the item and broadcasts it
 * locally, and removals arrive through a receiver registered between onCreate and onDestroy.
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
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.adapter.GameSubscribleAdapter;
import com.bradavia.android.adapter.GameSubscribleAdapter.OnGamesubAddListener;
import com.bradavia.android.entity.BaseRespEntity;
import com.bradavia.android.entity.response.GameSubscribeEntity;
import com.bradavia.android.entity.response.GameSubscribeListEntity;
import com.bradavia.android.entity.response.GameSubscribeObjEntity;
import com.bradavia.android.entity.response.GameSubscribeTypeEntity;
import com.bradavia.android.entity.response.TaskFinishRespEntity;
import com.bradavia.android.entity.response.TodayTaskRespEntity;
import com.bradavia.android.helper.CacheHelper;
import com.bradavia.android.helper.OperateHelper;
import com.bradavia.android.helper.ProjectHelper;
import com.bradavia.android.impl.PagerFragmentImpl;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView.OnRefreshListener;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.PreferencesHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.GameSubscribleListItemClickListener;
import unnamed.GameSubscribleListRefreshListener;
import unnamed.GameSubscribleListReceiver;

public class GameSubscribleListFragment extends BaseFragment implements OnGamesubAddListener,PagerFragmentImpl {

    private PullToRefreshListView listView;

    private GameSubscribleAdapter adapter;
    private GameSubscribeTypeEntity typeEntity;
    private TextView countView;

    private LocalBroadcastManager broadcastManager;
    /**
     * Holds the seed items copied from the type entity in initUI; later pages go straight into the
     * adapter.
     */
    private ArrayList<GameSubscribeEntity> gameList = new ArrayList<GameSubscribeEntity>();

    /**
     * Cached ids are used until a task-list reply replaces them; handleSubscribeResult checks
     * isNotEmpty before calling contains.
     */
    private List<String> unfinishedTypeIds;

    /**
     * One-based here: 1 means the first page and takes the replace path in handleListResult and
     * completeRefresh.
     */
    private int pageIndex=1;
    private int pageSize=10;

    /**
     * Request codes passed to get and returned as args[0] so onResponseSuccess can tell the
     * replies apart.
     */
    public static final int GAMESUB_LIST=1000;
    public static final int GAMESUB_ADD=1001;


    /**
     * The listener gets this fragment and moves pages through the static accessors below.
     */
    private OnRefreshListener refreshListener = new GameSubscribleListRefreshListener(this);

    // Accessors used by the listener and receiver classes
    public static int setPageIndex(GameSubscribleListFragment fragment, int pageIndex) {
        fragment.pageIndex = pageIndex;
        return pageIndex;
    }

    public static GameSubscribleAdapter getAdapter(GameSubscribleListFragment fragment) {
        return fragment.adapter;
    }

    public static int incrementPageIndex(GameSubscribleListFragment fragment) {
        // Returns the index before the increment, e.g. 1 returns 1 and leaves 2.
        return fragment.pageIndex++;
    }

    public static void refreshSubscribePage(GameSubscribleListFragment fragment) {
        fragment.requestSubscribePage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        // The same manager instance is kept so onDestroy can unregister the receiver registered
        // here.
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("GAME_SUBSCRIBLE_REMOVE");
        broadcastManager.registerReceiver(removeReceiver, intentFilter);
        
        // Loaded before any view exists, so a subscription made before the task reply arrives
        // still sees the cached ids.
        unfinishedTypeIds=CacheHelper.getCacheList("KEY_UNFINISH_IDS");
    }

    @Override
    public void onDestroy() {
        // Unregistering pairs with the registration in onCreate, so a destroyed fragment no longer
        // receives removals.
        broadcastManager.unregisterReceiver(removeReceiver);
        super.onDestroy();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_subscriblelistly, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The loading view is hidden at once because initUI fills the list from the type entity
        // without waiting for a request.
        hideGlobalLoading();
        initUI(view);
        // No list page is requested here; requestSubscribePage is reached only through
        // refreshSubscribePage and onGlobalReload.
        requestTaskList();
    }
    
    private void requestTaskList(){
        HashMap<String, String> params = new HashMap<String, String>();
        get("http://card.example/app/NBbsMyTask?isdrivers=1", params, 1056);
    }

    @Override
    public boolean onResponseSuccess(int requestId, String response, Object... args) {
        // Each get in this class passes a code, and it is unboxed here; a reply without one would
        // fail on the index.
        int code = (int) args[0];
        switch (code) {
            case GAMESUB_LIST:
                handleListResult(response);
                break;
            case GAMESUB_ADD:
                if(handleSubscribeResult(response)){
                    // args[1] is the position that requestSubscribe sent, and it is looked up in
                    // the adapter as it stands when the reply arrives.
                    int position = (int) args[1];
                    GameSubscribeEntity entity = adapter.getItemList().get(position);
                    // The item is marked subscribed locally, with no reload of the page.
                    entity.setIsSubscription(1);
                    adapter.notifyDataSetChanged();
                    // The updated entity is sent through the local broadcast manager with action
                    // GAME_SUBSCRIBLE, under the extra key KEY_GAMESUB_ENTITY.
                    Intent bReceiver = new Intent();
                    bReceiver.setAction("GAME_SUBSCRIBLE");
                    Bundle b = new Bundle();
                    b.putParcelable("KEY_GAMESUB_ENTITY", entity);
                    bReceiver.putExtras(b);

                    LocalBroadcastManager
                            .getInstance(getActivity()).sendBroadcast(bReceiver);
                }
                break;
            case 1056:
                TodayTaskRespEntity taskEntity = JsonHelper.fromJson(response, TodayTaskRespEntity.class);
                // A null reply or a missing type list leaves the previous unfinished ids in place.
                if(Helper.isNotNull(taskEntity)&&Helper.isNotNull(taskEntity.getTypeList())){
                    unfinishedTypeIds=taskEntity.getTypeList();
                }
                break;
            case 1058:
                TaskFinishRespEntity finishResult = JsonHelper.fromJson(response, TaskFinishRespEntity.class);
                // A response that fails to parse or lacks result code "0" is ignored.
                // On success the task list is fetched again so unfinishedTypeIds follows the
                // server.
                if(Helper.isNotNull(finishResult)&&"0".equals(finishResult.getResultCode())){
                    OperateHelper.showFinishTaskHint(getActivity(), finishResult.getData());
                    requestTaskList();
                }
                break;
            default:
                break;
        }
        // The value returned comes from the base class, whatever the branch above decided.
        return super.onResponseSuccess(requestId, response, args);
    }

    @Override
    public boolean onResponseError(int requestId, String response, VolleyError error, Object... args) {
        return super.onResponseError(requestId, response, error, args);
    }

    @Override
    public void onGlobalReload() {
        super.onGlobalReload();
        // Reload starts again from the first page, so its reply replaces the list.
        pageIndex=1;
        requestSubscribePage();
    }

    @Override
    public String getFragmentTitle() {
        // typeEntity is assigned only here, and initUI and requestSubscribePage read it, so this
        // must run before them; without an entity the title falls back to a string resource while
        // attached, else "".
        typeEntity=getArguments().getParcelable("KEY_GAMESUB_TYPE_ENTITY");
        return Helper.isNotNull(typeEntity)?typeEntity.getName(): isAdded()?getString(R.string.subscrible_game_title):"";
    }

    @Override
    public void gamesubAddListener(int position,GameSubscribeEntity entity) {
        // An analytics event is sent before the subscribe request.
        ProjectHelper.sendUMengEvent(getActivity(),"001","游戏订阅添加");
        requestSubscribe(position,entity);
    }
    
    private boolean handleSubscribeResult(String response){
        boolean result=true;
        BaseRespEntity respEntity = JsonHelper.fromJson(response, BaseRespEntity.class);
        if(Helper.isNull(respEntity)){
            ToastHelper.showToast("订阅失败");
            result=false;
        }else if("0".equals(respEntity.getResultCode())){
            ToastHelper.showToast("订阅成功");
            // The finish-task request goes out only when the unfinished ids contain "16", the same
            // typeid that requestFinishTask sends.
            if(Helper.isNotEmpty(unfinishedTypeIds)&&unfinishedTypeIds.contains("16")){
                requestFinishTask();
            }
            result=true;
        }else{
            ToastHelper.showToast(respEntity.getResultMessage());
            result=false;
        }
        return result;
    }
    
    private void requestFinishTask(){
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("typeid", "16");
        get("http://card.example/app/NBbsFinishTask?isdrivers=1", params, 1058);
    }

    private boolean handleListResult(String response){
        boolean result=true;
        GameSubscribeListEntity respEntity = JsonHelper.fromJson(response, GameSubscribeListEntity.class);
        if(Helper.isNull(respEntity)){
            showServerError();
            result=false;
        }else{
            // A code other than "0" shows the error view, but any data present is still put in the
            // list below.
            if("0".equals(respEntity.getResultCode())){
                hideGlobalLoading();
            }else{
                showGlobalError();
            }

            GameSubscribeObjEntity subscribeList = respEntity.getData();
            if(Helper.isNotNull(subscribeList)){
                List<GameSubscribeEntity> gameList = subscribeList.getSubscribeList();
                if (Helper.isNotNull(gameList)
                        && gameList.size() != 0) {
                    // Page 1 replaces the adapter contents and ends the pull-down refresh; later
                    // pages append and end the footer load.
                    if (pageIndex == 1) {
                        adapter.clearData();
                        adapter.notifyDataSetChanged();
                        adapter.addToHead(gameList);
                        listView.onRefreshComplete();
                    } else {
                        adapter.addToFoot(gameList);
                        listView.onRefreshFooterComplete();
                    }
                    adapter.notifyDataSetChanged();
                } else {
                    // With no items the list is unchanged, but the refresh spinner still has to
                    // stop.
                    completeRefresh();
                }
                // Item count is compared with getPageCount(): e.g. 30 held against 25 hides the
                // footer, and 20 against 25 keeps it and turns auto-load on.
                if(adapter.getItemList().size()>=subscribeList.getPageCount()){
                    listView.hideFooterRefresh(true);
                }else{
                    listView.hideFooterRefresh(false);
                    listView.enableAutoRefreshFooter(true);
                }
            } else {
                completeRefresh();
            }
        }
        return result;
    }

    /**
     * Ends whichever refresh is running: the pull-down on page 1, the footer load on any later
     * page.
     */
    private void completeRefresh(){
        if (pageIndex == 1) {
            listView.onRefreshComplete();
        } else {
            listView.onRefreshFooterComplete();
        }
    }
    
    private void requestSubscribePage(){
        HashMap<String, String> paramsForSubscriblePage = new HashMap<String, String>();
        paramsForSubscriblePage.put("a", "SubscribePage");
        paramsForSubscriblePage.put("m", "subscribe");
        // The page number travels as "limit", e.g. pageIndex 3 sends limit "3".
        paramsForSubscriblePage.put("limit", String.valueOf(pageIndex));
        // typeEntity must already have been set by getFragmentTitle, because it is read here
        // without a null check.
        paramsForSubscriblePage.put("sublisttype", typeEntity.getTypes());
        paramsForSubscriblePage.put("productsIdStr", PreferencesHelper.getInstance().getString("KEY_PRODUCT_ID_LIST",""));
        get("http://appassistantapi.example/index.php?isdrivers=1", paramsForSubscriblePage,GAMESUB_LIST);
    }

    private void initUI(View view) {
        countView=(TextView) view.findViewById(R.id.subscrible_list_count);
        listView=(PullToRefreshListView)view.findViewById(R.id.pull_to_refresh_listview);
        listView.setOnRefreshListener(refreshListener);
        listView.setOnItemClickListener(new GameSubscribleListItemClickListener(this));
        // A null seed list leaves gameList empty; clearing first keeps items from an earlier view
        // from being copied twice.
        ArrayList<GameSubscribeEntity> tempList = typeEntity.getSubscribeList();
        gameList.clear();
        if(Helper.isNotNull(tempList)) {
            gameList.addAll(tempList);
        }
        adapter = new GameSubscribleAdapter(getActivity(),this);
        adapter.addToHead(gameList);
        listView.setAdapter(adapter);
        // Fewer seed items than pageSize (10) means there is only one page: e.g. 7 items hide the
        // footer and turn auto-load off, while 10 turn auto-load on.
        if(gameList.size()<pageSize){
            listView.hideFooterRefresh(true);
            listView.enableAutoRefreshFooter(false);
        }else{
            listView.enableAutoRefreshFooter(true);
        }
        
        if(Helper.isNotEmpty(typeEntity.getSubCount())){
            countView.setVisibility(View.VISIBLE);
            String countString=typeEntity.getSubCount()+" 款游戏可以选择";
            // Only the number is styled red: the first getSubCount().length() characters, e.g. two
            // characters for a count of "12".
            countView.setText(ProjectHelper.textStylesRED(countString,0,typeEntity.getSubCount().length()));
        }else{
            countView.setVisibility(View.GONE);
        }
    }

    private void requestSubscribe(final int position,GameSubscribeEntity entity){
        // A null entity sends nothing, so no GAMESUB_ADD reply arrives for it.
        if(!Helper.isNull(entity)){
            HashMap<String, String> paramsForSubscribe = new HashMap<String, String>();
            paramsForSubscribe.put("a", "Subscribe");
            paramsForSubscribe.put("m", "subscribe");
            paramsForSubscribe.put("productsId", entity.getProductsId());
            paramsForSubscribe.put("forumId", entity.getForumId());
            paramsForSubscribe.put("subscribe", "1");
            get("http://appassistantapi.example/index.php?isdrivers=1", paramsForSubscribe,GAMESUB_ADD,position);
        }

    }
    
    /**
     * Initialised at construction, so it exists before onCreate registers it.
     */
    BroadcastReceiver removeReceiver = new GameSubscribleListReceiver(this);
}
