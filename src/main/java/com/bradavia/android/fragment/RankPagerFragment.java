/*
 * Hosts the ranking tabs. It requests the list of ranking menus and builds one RankListFragment
 * for each entry. Each tab's arguments carry that entry's key and title plus the shared
 * productIdList. The tabs are shown in a view pager with a tab indicator. A local broadcast
 * receiver for "UPDATE_GAMESID" is registered in onCreate and unregistered in onDestroy, so it
 * lives as long as the fragment rather than its view. In this code the menu request starts from
 * globalReload or from the static loadRankMenu helper, not from onViewCreated.
 */
package com.bradavia.android.fragment;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.adapter.PagerListFragmentAdapter;
import com.bradavia.android.entity.response.RankMenuDetailEntity;
import com.bradavia.android.entity.response.RankMenuListEntity;
import com.bradavia.android.entity.response.RankRespEntity;
import com.bradavia.android.widget.BounceBackViewPager;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.viewpagerindicator.TextTabPageIndicator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import unnamed.RankPagerReceiver;

/**
 * 游戏排行
 */
public class RankPagerFragment extends BaseFragment {

    private LocalBroadcastManager broadcastManager;
    BounceBackViewPager viewPager;
    TextTabPageIndicator tabIndicator;
    /**
     * Starts empty and is copied into every tab's arguments when the menu response arrives, so it
     * must be set before then to reach the tabs.
     */
    public String productIdList = "";
    /**
     * Built with this fragment when the fields initialize; registered in onCreate and removed in
     * onDestroy.
     */
    private BroadcastReceiver gameIdReceiver = new RankPagerReceiver(this);
    ;

    public static void loadRankMenu(RankPagerFragment fragment) {
        fragment.loadRankMenu();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // LocalBroadcastManager delivers only intents sent within this app's process.
        broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter localIntentFilter = new IntentFilter("UPDATE_GAMESID");
        broadcastManager.registerReceiver(gameIdReceiver, localIntentFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rank_pager, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI(view);
    }

    @Override
    public void globalReload() {
        super.globalReload();
        loadRankMenu();
    }

    @Override
    public boolean onResponseSuccess(int id, String result, Object... params) {
        RankRespEntity bean = JsonHelper.fromJson(result, RankRespEntity.class);
        if(Helper.isNull(bean)) {
            this.showServerError();
            return false;
        }

        // Only the result code "0" counts as success; anything else shows a server error and
        // returns false.
        if ("0".equals(bean.getResultCode())) {
            hideGlobalLoading();
        } else {
            this.showServerError();
            return false;
        }

        RankMenuListEntity rankMenuListEntity=bean.getData();

        if(Helper.isNull(rankMenuListEntity)){
            this.showServerError();
            return false;
        }
        List<RankMenuDetailEntity> rankMenuDetailEntityList = rankMenuListEntity.getRankMenuList();
        if(Helper.isNull(rankMenuDetailEntityList)){
            this.showServerError();
            return false;
        }

        // The tab fragments are rebuilt on every menu response, and the pager's adapter is
        // replaced with the new set.
        List<Fragment> fragments = new ArrayList<Fragment>();
        if(Helper.isNotNull(rankMenuDetailEntityList)){
        for (RankMenuDetailEntity entity : rankMenuDetailEntityList) {
            Bundle args = new Bundle();
            args.putString("KEY_RANK_PLATE_ID", entity.getMenuKey());
            args.putString("KEY_RANK_PLATE_NAME", entity.getMenuTitle());
            // Each tab keeps the productIdList value held at this moment; a later change to the
            // field does not reach tabs already built.
            args.putString("KEY_RANK_PRODUCT_ID_LIST", productIdList);
            RankListFragment rankListFragment = new RankListFragment();
            rankListFragment.setArguments(args);
            fragments.add(rankListFragment);

        }
        }
        tabIndicator.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.VISIBLE);
        // The child fragment manager nests the tab fragments inside this fragment.
        viewPager.setAdapter(new PagerListFragmentAdapter(getChildFragmentManager(), fragments));
        // The adapter is set before the indicator is bound, so the indicator can read the pages it
        // must show.
        tabIndicator.setViewPager(viewPager);
        tabIndicator.setCurrentItem(0);
        // The limit equals the page count, so every tab fragment is kept once created. For
        // example, 5 menus give a limit of 5, and none is destroyed while swiping.
        viewPager.setOffscreenPageLimit(fragments.size());
        hideGlobalLoading();
        return true;
    }

    @Override
    public boolean onResponseError(int id, String result, VolleyError e, Object... params) {
        return super.onResponseError(id, result, e, params);
    }

    private void loadRankMenu() {
        get("http://card.example/app/GameRankMenu?isdrivers=1", new HashMap<String, String>());
    }

    public void initUI(View view) {
        tabIndicator = (TextTabPageIndicator) view.findViewById(R.id.tab_indicator);
        viewPager = (BounceBackViewPager) view.findViewById(R.id.pager);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate, so the receiver is removed exactly when the
        // fragment is destroyed.
        broadcastManager.unregisterReceiver(gameIdReceiver);
    }

}
