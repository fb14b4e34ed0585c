/*
 * Shows a paged pull-to-refresh list of games for one game type, which comes from the fragment
 * arguments, under a title bar with back and share buttons. onViewCreated sets pageIndex to 0 and
 * calls requestList, which sends the type, pageIndex and pageSize. onResponseSuccess parses the
 * reply and either replaces the adapter contents (page 0) or appends to them (later pages), then
 * decides whether the footer may load more. The refresh listener changes the page and fetches
 * again through the static accessors, so pageIndex is state shared between that listener and the
 * response handler.
 */
package com.bradavia.android.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.adapter.GameLabelAdapter;
import com.bradavia.android.constants.SmpConstants.LANMU;
import com.bradavia.android.entity.response.GameLabelEntity;
import com.bradavia.android.entity.response.GameLabelListEntity;
import com.bradavia.android.entity.response.GameLabelRespEntity;
import com.bradavia.android.helper.SpmAgentHelper;
import com.bradavia.android.helper.SpmHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshListView.OnRefreshListener;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.PreferencesHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.GameLabelTitleBarClickListener;
import unnamed.GameLabelRefreshListener;

public class GameLabelFragment extends BaseFragment{

    private PullToRefreshListView listView;
    private ImageButton backButton;
    private ImageView shareButton;
    private TextView titleView;

    private GameLabelAdapter adapter;
    private LinearLayout emptyView;

    /**
     * Holds only the most recent page, because fillData swaps the reference on each successful
     * reply; it is still empty when initUI first runs.
     */
    private ArrayList<GameLabelEntity> gameList = new ArrayList<GameLabelEntity>();

    private String gameType;
    private String gameTypeName;

    /**
     * Zero-based: 0 means the first page and sends a reply down the replace path in
     * onResponseSuccess, and any other value appends.
     */
    private int pageIndex=0;
    private int pageSize=10;

    /**
     * The listener gets this fragment so it can reach pageIndex and requestList through the static
     * accessors below.
     */
    private OnRefreshListener refreshListener = new GameLabelRefreshListener(this);

    // Accessors used by the listener classes
    public static int setPageIndex(GameLabelFragment fragment, int pageIndex) {
        // Returns the value just stored, not the previous one.
        fragment.pageIndex = pageIndex;
        return pageIndex;
    }

    public static void refreshList(GameLabelFragment fragment) {
        fragment.requestList();
    }

    public static int incrementPageIndex(GameLabelFragment fragment) {
        // Post-increment returns the index before it is raised, e.g. with pageIndex 2 it returns 2
        // and leaves 3.
        return fragment.pageIndex++;
    }

    public static void pressBack(GameLabelFragment fragment) {
        fragment.goBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is used without a null check, so the fragment must be created with
        // arguments that carry both keys.
        Bundle bundle =getArguments();
        gameType=bundle.getString("KEY_GAME_TYPE");
        gameTypeName=bundle.getString("KEY_GAME_TYPE_NAME");
        // The layout draws its own title bar (looked up in initUI), so the host activity's action
        // bar is hidden.
        getDetailActivity().hideActionBar();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_gamelabel, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI(view);
        // Resetting before the request makes the first reply clear the adapter instead of
        // appending to it.
        pageIndex = 0;
        requestList();
    }
    
    @Override
    public void onResume() {
        super.onResume();
        SpmAgentHelper.getCreateDate(getClass().getSimpleName());
    }
    
    @Override
    public void onPause() {
        super.onPause();
        SpmAgentHelper.getEndDate(getClass().getSimpleName());
        // Records a page event: the source column and channel come from preferences and default to
        // "0", and the event argument carries gameType.
        SpmHelper.saveSpm(getActivity(), getClass().getSimpleName(), "0", "", "", 
        SpmAgentHelper.getEventSource(PreferencesHelper.getInstance().getString("KEY_SOURCE_LANMU", "0"), PreferencesHelper.getInstance().getString("KEY_SOURCE_PINDAO", "0")), 
        SpmAgentHelper.getTargetSource(LANMU.SMP_GAME_LABEL), 
        SpmAgentHelper.getEventArgument(gameType, "", "", "0"));
    }

    @Override
    public boolean onResponseSuccess(int requestId, String response, Object... args) {
        boolean result=true;
        // A reply that does not parse shows the server error and returns false.
        GameLabelRespEntity respEntity = JsonHelper.fromJson(response, GameLabelRespEntity.class);
        if(Helper.isNull(respEntity)){
            showServerError();
            result=false;
        }else if ("0".equals(respEntity.getResultCode())) {
            hideGlobalLoading();
            GameLabelListEntity data=respEntity.getData();
            if(Helper.isNotNull(data)){
                fillData(data);
                hideGlobalLoading();
                List<GameLabelEntity> list = data.getGameList();
                // hasItems is false for a null or empty list; on page 0 the adapter is still
                // cleared, so an empty first page leaves the list blank.
                boolean hasItems = Helper.isNotNull(list)
                        && list.size() != 0;
                if (pageIndex == 0) {
                    adapter.clearData();
                    adapter.notifyDataSetChanged();
                    if (hasItems) adapter.addToHead(list);
                    listView.onRefreshComplete();
                } else {
                    if (hasItems) adapter.addToFoot(list);
                    listView.onRefreshFooterComplete();
                }
                adapter.notifyDataSetChanged();
                // Compares the number of items now held with getPageTotal(): e.g. with 25 from the
                // server, holding 20 keeps the footer and auto-load on, and holding 30 hides the
                // footer and turns auto-load off.
                if(adapter.getItemList().size()>=data.getPageTotal()){
                    listView.hideFooterRefresh(true);
                    listView.enableAutoRefreshFooter(false);
                }else{
                    listView.hideFooterRefresh(false);
                    listView.enableAutoRefreshFooter(true);
                }
            }
            hideGlobalLoading();
        }else{
            showGlobalError();
            result=false;
        }
        return result;
    }

    @Override
    public boolean onResponseError(int requestId, String response, VolleyError error, Object... args) {
        return super.onResponseError(requestId, response, error, args);
    }

    /**
     * Replaces the gameList reference with this response's list, so it holds only the latest page.
     * A null getGameList() is treated as an empty page.
     */
    public void fillData(GameLabelListEntity entity){
        gameList =Helper.isNotNull(entity.getGameList()) ? entity.getGameList() : new ArrayList<GameLabelEntity>();
        // The empty view appears only when the first page is empty, and an empty later page hides
        // it instead.
        if(gameList.size()==0 && pageIndex==0){
            emptyView.setVisibility(View.VISIBLE);
        }else{
            emptyView.setVisibility(View.GONE);
            listView.addItemsToFoot(gameList);
        }
    }

    @Override
    public void onGlobalReload() {
        super.onGlobalReload();
        // Sends the request again with the current pageIndex, which is not reset here.
        requestList();
    }

    public void initUI(View view) {
        emptyView=(LinearLayout) view.findViewById(R.id.games_empty_view);

        backButton=(ImageButton) view.findViewById(R.id.title_bar_back_btn);
        shareButton=(ImageView) view.findViewById(R.id.title_bar_share_btn);
        backButton.setOnClickListener(clickListener);
        shareButton.setOnClickListener(clickListener);
        titleView=(TextView) view.findViewById(R.id.title_bar_title);
        titleView.setText(gameTypeName);

        listView = (PullToRefreshListView) view.findViewById(R.id.pull_to_refresh_listview);
        // The footer starts hidden and turned off, and a reply turns it on only when more items
        // remain.
        listView.hideFooterRefresh(true);
        listView.enableAutoRefreshFooter(false);
        adapter = new GameLabelAdapter(getActivity(),listView);
        listView.setRefreshAdapter(adapter);
        listView.setOnRefreshListener(refreshListener);
        // gameList is empty on first creation, so this keeps the footer hidden; only a list kept
        // from an earlier reply with at least pageSize items turns it back on.
        if (gameList.size() < pageSize) {
            listView.hideFooterRefresh(true);
        } else {
            listView.hideFooterRefresh(false);
            listView.enableAutoRefreshFooter(true);
        }
    }

    private void requestList(){
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("type",gameType);
        params.put("pageIndex",String.valueOf(pageIndex));
        params.put("pageSize",String.valueOf(pageSize));
        get("http://card.example/app/TagGameList?isdrivers=1", params);
    }

    /**
     * Field initialisers run at construction, so this listener already exists when initUI attaches
     * it even though it is declared further down.
     */
    View.OnClickListener clickListener = new GameLabelTitleBarClickListener(this);;

    private void goBack(){
        // Going back is handed to the host activity's back handling.
        getDetailActivity().onBackPressed();
    }
}
