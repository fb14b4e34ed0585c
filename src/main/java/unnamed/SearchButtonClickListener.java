/*
 * Starts a game search from the typed query. The trimmed text of the fragment's search input must
 * be non-empty; then the search is fired, the loading view replaces the result list, an analytics
 * event is sent and the keyboard is closed. Blank input only shows a toast.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.R;
import com.bradavia.android.fragment.SearchGameFragment;
import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

/**
 * Handles the confirm button of the game search screen. Only gf_search_button is handled; other
 * view ids fall through the switch and do nothing.
 */
public class SearchButtonClickListener implements View.OnClickListener
{
    // ==========================================================================
    // Fields
    // ==========================================================================
    final SearchGameFragment fragment;
    
    // ==========================================================================
    // Constructors
    // ==========================================================================
    
    public SearchButtonClickListener(SearchGameFragment fragment)
    {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.gf_search_button:
                // Trimming means input of only spaces counts as empty: "  " becomes "" and takes
                // the toast branch.
                String content =
                        SearchGameFragment.getSearchInput(fragment).getText()
                                .toString().trim();
                if (content.length() > 0)
                {
                    // content itself is not passed on; doSearch receives only the fragment.
                    SearchGameFragment.doSearch(fragment);
                    SearchGameFragment.showLoading(fragment);
                    ProjectHelper.sendUMengEvent(fragment.getActivity(),
                            "001",
                            "搜索-游戏");
                    // The loading layout is shown and the result list hidden, so earlier results
                    // are not visible while the new search runs.
                    SearchGameFragment.getLoadingLayout(fragment).setVisibility(
                            View.VISIBLE);
                    SearchGameFragment.getResultListView(fragment)
                            .setVisibility(View.GONE);
                    fragment.inputMethodManager.hideSoftInputFromWindow(
                            SearchGameFragment.getSearchInput(fragment)
                                    .getWindowToken(),
                            0);// 隐藏软键盘
                    
                }
                else
                {
                    ToastHelper.showToast("请输入搜索内容");
                }
                break;
        }
    }
    
}
