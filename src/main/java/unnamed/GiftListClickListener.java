/*
 * Routes taps on the gift list header by view id. Three tabs go through showPackType, which moves
 * the selected state and reloads the list with the tab's pack type. The hot tab opens a web page
 * and leaves the selection and pack type as they were. A tap on the search box only reveals the
 * search button, and the search button sends the trimmed keyword to SearchByTypeFragment.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.bradavia.android.R;
import com.bradavia.android.fragment.GiftListFragment;
import com.bradavia.android.fragment.SearchByTypeFragment;
import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.utils.AppHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.ToastHelper;

/**
 * Header of the gift list: the pack-type tabs reload the list from its first page (pack types as
 * in the gift pager: 4 latest, 2 link, 3 traffic), the hot tab opens the hot-gift page, and search
 * opens the gift search for the typed keyword.
 */
public class GiftListClickListener implements View.OnClickListener {

    final GiftListFragment fragment;

    public GiftListClickListener(GiftListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_fragment_giftlist_new:
                showPackType(v, 4);
                break;
            case R.id.tv_fragment_giftlist_hot:
                if (Helper.isNotEmpty(fragment.getHotGiftUrl())) {
                    // The second tab's own text is used as the web page title.
                    ProjectHelper.openUrlWithWebNavigation(fragment.getActivity(), fragment.getHotGiftUrl(),
                            fragment.getTabTextSecond().getText().toString());
                } else {
                    ToastHelper.showToast("暂时找不到热门礼包地址哦~");
                }
                break;
            case R.id.tv_fragment_giftlist_link:
                showPackType(v, 2);
                break;
            case R.id.tv_fragment_giftlist_stream:
                showPackType(v, 3);
                break;
            case R.id.et_fragment_giftlist_search:
                fragment.getSearchTextView().setVisibility(View.VISIBLE);
                break;
            case R.id.tv_fragment_giftlist_search_text:
                // Trimming makes an all-blank box count as empty, and " abc " is searched as
                // "abc".
                String keyword = fragment.getSearchEditText().getText().toString().trim();
                if (Helper.isEmpty(keyword)) {
                    ToastHelper.showToast("请输入搜索条件");
                } else {
                    AppHelper.hideSoftInputFromWindow(fragment.getSearchEditText());
                    Bundle bundle = new Bundle();
                    // Search type 10 is the gift search; the label page's search uses 3.
                    bundle.putInt("KEY_SEARCH_TYPE", 10);
                    bundle.putString("KEY_SEARCH_NAME", keyword);
                    ProjectHelper.switchToDetailActivity(fragment.getActivity(), SearchByTypeFragment.class.getName(), bundle);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Marks tab as the selected one and reloads the list, from page 0, with packType.
     */
    private void showPackType(View tab, int packType) {
        // Each of the four tabs is compared by identity with the clicked view, so exactly one of
        // them ends up selected when the click came from a tab.
        fragment.getTabTextFirst().setSelected(tab == fragment.getTabTextFirst());
        fragment.getTabTextSecond().setSelected(tab == fragment.getTabTextSecond());
        fragment.getTabTextThird().setSelected(tab == fragment.getTabTextThird());
        fragment.getTabTextFourth().setSelected(tab == fragment.getTabTextFourth());
        // The pack type is stored before globalReload, which GiftListRefreshListener also calls on
        // pull-down, so later pull-downs keep this type.
        fragment.setPackType(packType);
        fragment.globalReload();
    }
}
