/*
 * Runs one combined search for a keyword and shows up to four result sections: games, gifts,
 * articles and posts. The keyword comes from the arguments, defaulting to an empty string, and is
 * placed in the search box. The search is sent as soon as the view is created. onResponseSuccess
 * fills each section with a fresh adapter or hides it, then swaps the loading section for the
 * result section. The static helpers give the listener objects access to the keyword, input,
 * result lists, adapters and sections.
 */
package com.bradavia.android.fragment;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Bundle;
import android.text.Selection;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.VolleyError;
import com.bradavia.android.BaseFragment;
import com.bradavia.android.R;
import com.bradavia.android.adapter.SearchGameSearchListAdapter;
import com.bradavia.android.adapter.SearchGiftSearchAdater;
import com.bradavia.android.adapter.SearchPostSearchAdater;
import com.bradavia.android.adapter.SearchZixunSearchAdater;
import com.bradavia.android.entity.response.ArticlListEntity;
import com.bradavia.android.entity.response.CommonEntity;
import com.bradavia.android.entity.response.DataEntity;
import com.bradavia.android.entity.response.GameSubscribeEntity;
import com.bradavia.android.entity.response.GiftRecommendRespEntity;
import com.bradavia.android.entity.response.PostEntity;
import com.bradavia.android.widget.ClearableEditText;
import com.bradavia.android.widget.ScrollListView;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;

import java.util.HashMap;
import java.util.List;

import unnamed.SearchAllArticleClickListener;
import unnamed.SearchAllClickListener;
import unnamed.SearchAllPostClickListener;

/**
 * 全部搜索
 */
public class SearchAllFragment extends BaseFragment {


    private ScrollListView gameListView;
    private ScrollListView giftListView;
    private ScrollListView articleListView;
    private ScrollListView postListView;

    /**
     * Each list and adapter pair is replaced on every response. The list fields hold the latest
     * results, which getPostList and getArticleList expose.
     */
    private List<GameSubscribeEntity> gameList;
    private SearchGameSearchListAdapter gameAdapter;

    private List<GiftRecommendRespEntity> giftList;
    private SearchGiftSearchAdater giftAdapter;

    private List<ArticlListEntity> articleList;
    private SearchZixunSearchAdater articleAdapter;

    private List<PostEntity> postList;
    private SearchPostSearchAdater postAdapter;

    private LinearLayout gameSection;
    private LinearLayout giftSection;
    private LinearLayout articleSection;
    private LinearLayout postSection;

    /**
     * The two sections are swapped at the end of onResponseSuccess: loading is hidden and results
     * are shown.
     */
    private LinearLayout resultSection;
    private LinearLayout loadingSection;

    private RelativeLayout gameHeaderPanel;
    private RelativeLayout giftHeaderPanel;
    private RelativeLayout articleHeaderPanel;
    private RelativeLayout postHeaderPanel;

    private String keyword;


    private ClearableEditText searchInput;
    private TextView searchButton;

    AdapterView.OnItemClickListener postItemClickListener = new SearchAllPostClickListener(this);
    AdapterView.OnItemClickListener articleItemClickListener = new SearchAllArticleClickListener(this);
    View.OnClickListener clickListener = new SearchAllClickListener(this);

    /**
     * Only stores the keyword and returns it; a search starts only when loadSearchResults is
     * called.
     */
    public static String setKeyword(SearchAllFragment fragment, String keyword) {
        fragment.keyword = keyword;
        return keyword;
    }

    public static List getPostList(SearchAllFragment fragment) {
        return fragment.postList;
    }

    public static List getArticleList(SearchAllFragment fragment) {
        return fragment.articleList;
    }

    public static ClearableEditText getSearchInput(SearchAllFragment fragment) {
        return fragment.searchInput;
    }

    public static SearchGameSearchListAdapter getGameAdapter(SearchAllFragment fragment) {
        return fragment.gameAdapter;
    }

    public static SearchGiftSearchAdater getGiftAdapter(SearchAllFragment fragment) {
        return fragment.giftAdapter;
    }

    public static SearchZixunSearchAdater getArticleAdapter(SearchAllFragment fragment) {
        return fragment.articleAdapter;
    }

    public static SearchPostSearchAdater getPostAdapter(SearchAllFragment fragment) {
        return fragment.postAdapter;
    }

    public static void loadSearchResults(SearchAllFragment fragment) {
        fragment.loadSearchResults();
    }

    public static LinearLayout getLoadingSection(SearchAllFragment fragment) {
        return fragment.loadingSection;
    }

    public static LinearLayout getResultSection(SearchAllFragment fragment) {
        return fragment.resultSection;
    }

    public static String getKeyword(SearchAllFragment fragment) {
        return fragment.keyword;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title is set only when getDetailActivity returns a host.
        if(Helper.isNotNull(getDetailActivity())) {
            getDetailActivity().setDetailTitle(R.string.title_search);
        }
        if(Helper.isNotNull(getArguments())) {
            // A missing key yields "", so keyword stays null only when the fragment has no
            // arguments at all.
            keyword = getArguments().getString("KEY_SEARCH_NAME", "");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_search_all, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // The search starts right after the views are bound, using the keyword read in onCreate.
        loadSearchResults();
    }

    private void initViews(View view) {

        searchButton = (TextView) view.findViewById(R.id.search_button);
        searchInput = (ClearableEditText) view.findViewById(R.id.search_input);
        gameListView = (ScrollListView) view.findViewById(R.id.game_subscribe_list);
        giftListView = (ScrollListView) view.findViewById(R.id.gift_recommend_list);
        articleListView = (ScrollListView) view.findViewById(R.id.article_list);
        postListView = (ScrollListView) view.findViewById(R.id.post_list);

        gameSection = (LinearLayout) view.findViewById(R.id.game_section);
        giftSection = (LinearLayout) view.findViewById(R.id.gift_section);
        articleSection = (LinearLayout) view.findViewById(R.id.article_section);
        postSection = (LinearLayout) view.findViewById(R.id.post_section);

        resultSection = (LinearLayout) view.findViewById(R.id.result_section);
        loadingSection = (LinearLayout) view.findViewById(R.id.loading_section);

        // The four section headers and the search button all share the single clickListener.
        view.findViewById(R.id.gmae_header).setOnClickListener(clickListener);
        view.findViewById(R.id.gift_header).setOnClickListener(clickListener);
        view.findViewById(R.id.article_header).setOnClickListener(clickListener);
        view.findViewById(R.id.post_header).setOnClickListener(clickListener);

        searchButton.setOnClickListener(clickListener);
        searchInput.setText(keyword);
        // Puts the caret after the last character; for the keyword "abc" the selection lands at
        // index 3.
        Selection.setSelection(searchInput
                .getText(), searchInput.getText()
                .length());
        postListView.setOnItemClickListener(postItemClickListener);
        articleListView.setOnItemClickListener(articleItemClickListener);
    }

    @Override
    public boolean onResponseSuccess(int id, String result, Object... params) {
        // A parse failure or missing data shows a server error and returns false, and every
        // section keeps its earlier state.
        CommonEntity bean = JsonHelper.fromJson(result, CommonEntity.class);
        if (Helper.isNull(bean)) {
            this.showServerError();
            return false;
        }
        DataEntity dataEntity = bean.getData();
        if (Helper.isNull(dataEntity)) {
            this.showServerError();
            return false;
        }
        // SUBSCRIBE
        gameList = dataEntity.getSubscribeList();
        // A section is filled only when its list is non-null and non-empty and the fragment is
        // still attached. getActivity returns null after detach, and the adapter needs that
        // context.
        if (Helper.isNotNull(gameList) && gameList.size() > 0 && Helper.isNotNull(getActivity())) {
            gameAdapter = new SearchGameSearchListAdapter(getActivity(), gameList);
            gameListView.setAdapter(gameAdapter);
            gameAdapter.notifyDataSetChanged();
            gameSection.setVisibility(View.VISIBLE);
        } else {
            // A section with no rows is hidden. A later search with rows on the same view shows
            // it again.
            gameSection.setVisibility(View.GONE);
        }
        // RECOMMENDGIFT
        giftList = dataEntity.getRecommendGift();
        if (Helper.isNotNull(giftList) && giftList.size() > 0 && Helper.isNotNull(getActivity())) {
            giftAdapter = new SearchGiftSearchAdater(getActivity(), giftList);
            giftListView.setAdapter(giftAdapter);
            giftAdapter.notifyDataSetChanged();
            giftSection.setVisibility(View.VISIBLE);
        } else {
            giftSection.setVisibility(View.GONE);
        }
        // ARTICLELIST
        articleList = dataEntity.getArticlListEntityList();
        if (Helper.isNotNull(articleList) && articleList.size() > 0&&Helper.isNotNull(getActivity())) {
            articleAdapter = new SearchZixunSearchAdater(getActivity(), articleList);
            articleListView.setAdapter(articleAdapter);
            articleAdapter.notifyDataSetChanged();
            articleSection.setVisibility(View.VISIBLE);
        } else {
            articleSection.setVisibility(View.GONE);
        }
        // POSTLIST
        postList = dataEntity.getSearchResulsearch();
        // The checks are split in two, but the outcome matches the other sections: the posts are
        // shown only when the list is non-null and non-empty and an activity is attached.
        if (Helper.isNotNull(postList) && Helper.isNotNull(getActivity())) {
            if (postList.size() > 0) {
                postAdapter = new SearchPostSearchAdater(getActivity(), postList);
                postListView.setAdapter(postAdapter);
                postAdapter.notifyDataSetChanged();
                postSection.setVisibility(View.VISIBLE);
            } else {
                postSection.setVisibility(View.GONE);
            }
        } else {
            postSection.setVisibility(View.GONE);
        }
        // Runs after all four sections are decided, so the result section appears even when every
        // section is hidden.
        loadingSection.setVisibility(View.GONE);
        resultSection.setVisibility(View.VISIBLE);
        hideGlobalLoading();
        return true;
    }

    @Override
    public boolean onResponseError(int id, String result, VolleyError e, Object... params) {
        return super.onResponseError(id, result, e, params);
    }

    private void loadSearchResults(){
        HashMap<String, String> args = new HashMap<>();
        args.put("m", "search");
        args.put("a", "AllSearch");
        // Sends the current keyword field, so a setKeyword call before loadSearchResults changes
        // what is searched.
        args.put("search", keyword);
        get("http://api.example/index.php?isdrivers=1", args);
    }

}
