/*
 * Shows one ranking list in a pull-to-refresh view, paged pageSize rows at a time starting from
 * pageIndex 0. Its rank key, name and product id list come from the fragment arguments, which
 * RankPagerFragment fills in for each tab. onViewCreated resets pageIndex and loads.
 * onResponseSuccess checks the result code and the data, then fillData either replaces the rows on
 * page 0 or appends them, and sets the footer by whether a full page came back. The listeners and
 * static helpers let outside code reach the list view, the adapter and the loader.
 */
package com.bradavia.android.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.adapter.RankListAdapter;
import com.bradavia.android.entity.response.RankListDataEntity;
import com.bradavia.android.entity.response.RankListDetailEntity;
import com.bradavia.android.entity.response.RankListRespEntity;
import com.bradavia.android.impl.PagerFragmentImpl;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;

import java.util.HashMap;
import java.util.List;

import unnamed.RankListItemClickListener;
import unnamed.RankListRefreshListener;

/**
 * 游戏排行公用的排行列表
 */
public class RankListFragment extends BaseFragment implements PagerFragmentImpl {


    private PullToRefreshListView refreshListView;
    private LinearLayout emptyView;


    /**
     * Sent as the page size in each request; fillData also uses it as the full-page threshold that
     * keeps the footer on.
     */
    int pageSize = 20;
    private String productIdList;
    private String plateName;
    private RankListAdapter rankAdapter;
    private List<RankListDetailEntity> rankList;
    private String plateId;
    /**
     * 总页数 pageTotal
     */
    public int pageTotal;
    /**
     * 当前页面的index
     */
    public int pageIndex=0;


    /**
     * Built with this fragment when the fields initialize and attached to the list in initUI.
     */
    PullToRefreshListView.OnRefreshListener refreshListener = new RankListRefreshListener(this);
    AdapterView.OnItemClickListener itemClickListener = new RankListItemClickListener(this);

    public static void loadRankList(RankListFragment fragment) {
        fragment.loadRankList();
    }

    public static PullToRefreshListView getRefreshListView(RankListFragment fragment) {
        return fragment.refreshListView;
    }

    public static RankListAdapter getRankAdapter(RankListFragment fragment) {
        return fragment.rankAdapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments is used without a null check, so this fragment must be created with
        // arguments, as RankPagerFragment does for each tab.
        Bundle args = getArguments();
        productIdList = args.getString("KEY_RANK_PRODUCT_ID_LIST");
        plateName = args.getString("KEY_RANK_PLATE_NAME");
        plateId = args.getString("KEY_RANK_PLATE_ID");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_rank_list, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initUI(view);
        // Set after initUI so the first request after a view is created always asks for page 0.
        pageIndex = 0;
        loadRankList();
    }

    @Override
    public void onResume() {
        super.onResume();
    }
    @Override
    public String getFragmentTitle() {
        // Reads the name from the arguments rather than the field, so the title does not depend on
        // onCreate having run.
        plateName = getArguments().getString("KEY_RANK_PLATE_NAME");
        return plateName;
    }

    @Override
    public boolean onResponseSuccess(int id, String result, Object... params) {

        RankListRespEntity bean = JsonHelper.fromJson(result, RankListRespEntity.class);
        if(Helper.isNull(bean)) {
            this.showServerError();
            return false;
        }
        // Only the result code "0" counts as success; any other code, including a missing one,
        // shows a server error.
        if ("0".equals(bean.getResultCode())) {
            hideGlobalLoading();
        } else {
            this.showServerError();
            return false;
        }
        RankListDataEntity rankDataEntity=bean.getData();
        if(Helper.isNotNull(rankDataEntity)){
            fillData(rankDataEntity);
        }else{
            this.showServerError();
            return false;
        }
        hideGlobalLoading();
        hideGlobalLoading();
        // On success the result comes from the base class, while every failure path above returns
        // false.
        return super.onResponseSuccess(id, result, params);
    }

    @Override
    public boolean onResponseError(int id, String result, VolleyError e, Object... params) {
        return super.onResponseError(id, result, e, params);
    }

    public void initUI(View view) {
        emptyView= (LinearLayout) view.findViewById(R.id.empty_view);
        refreshListView = (PullToRefreshListView) view.findViewById(R.id.refresh_listView);
        refreshListView.setOnItemClickListener(itemClickListener);
        refreshListView.setOnRefreshListener(refreshListener);
        // rankList is still null here in a fresh fragment. Rows reach the adapter later through
        // refreshListView in fillData, not through this constructor argument.
        rankAdapter = new RankListAdapter(getActivity(), rankList, plateName);
        refreshListView.setRefreshAdapter(rankAdapter);
    }

    public void fillData(RankListDataEntity rankDataEntity) {
        // The field is overwritten on each response, so it holds only the latest page and not the
        // whole list shown.
        rankList = rankDataEntity.getGameRank();
        // An empty first page shows the empty view; an empty later page stops the footer. Both
        // return before touching the adapter, so rows already shown stay in the list.
        if (Helper.isEmpty(rankList)||Helper.isNull(rankList)) {
            if (pageIndex == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                refreshListView.hideFooterRefresh(true);
                refreshListView.enableAutoRefreshFooter(false);
            }
            return;
        }
        emptyView.setVisibility(View.GONE);
        // Recorded from the response; the footer choice below is made from the row count alone.
        pageTotal = rankDataEntity.getPageTotal();

        // A full page, for example 20 rows with pageSize 20, keeps the footer loader on. A page of
        // 13 rows means no further page, so the footer is hidden.
        if (rankList.size() >= pageSize) {
            refreshListView.hideFooterRefresh(false);
            refreshListView.enableAutoRefreshFooter(true);
        } else {
            refreshListView.hideFooterRefresh(true);
            refreshListView.enableAutoRefreshFooter(false);

        }
        if (pageIndex == 0) {
            // On page 0 the list is cleared before adding to the head, so a reload replaces the
            // earlier rows.
            refreshListView.getRefreshAdapter().getItemList().clear();
            refreshListView.addItemsToHead(rankList);
        } else {
            // rankList is non-empty at this point, so the first branch runs and reapplies the same
            // footer choice made above.
            if (Helper.isNotNull(rankList)||Helper.isNotEmpty(rankList)) {
                if (rankList.size() < pageSize) {
                    refreshListView.hideFooterRefresh(true);
                    refreshListView.enableAutoRefreshFooter(false);
                } else {
                    refreshListView.hideFooterRefresh(false);
                    refreshListView.enableAutoRefreshFooter(true);
                }
            } else{
                refreshListView.hideFooterRefresh(false);
                refreshListView.enableAutoRefreshFooter(true);
            }
            // Later pages are appended below the rows already shown.
            refreshListView.addItemsToFoot(rankList);
        }
    }

    private void loadRankList() {
        HashMap<String, String> args = new HashMap<>();
        args.put("rankKey", plateId);
        args.put("ProductIdList", productIdList);
        // pageIndex is sent as is, so the first request asks for page 0.
        args.put("pageIndex", String.valueOf(pageIndex));
        args.put("pageSize", String.valueOf(pageSize));
        get("http://card.example/app/GameRank?isdrivers=1", args);
    }
}
