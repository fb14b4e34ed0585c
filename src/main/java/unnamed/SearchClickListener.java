/*
 * Handles the clicks on the main search screen. The search button saves the query to the history
 * database and opens the combined results. Tapping the input shows the history panel, the four
 * type buttons set searchType before calling performSearch, and the clear button wipes the history
 * from memory, the database and the adapter.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.bradavia.android.R;
import com.bradavia.android.fragment.SearchAllFragment;
import com.bradavia.android.fragment.SearchFragment;
import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.utils.ToastHelper;

import java.text.SimpleDateFormat;
import java.util.Date;

public class SearchClickListener implements View.OnClickListener
{
	final SearchFragment fragment;
	
	public SearchClickListener(SearchFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
    public void onClick(View v)
    {
        switch(v.getId())
        {
        case R.id.btn_index_search_user://搜索
            // Trimmed text is checked, stored and sent, so leading and trailing spaces never reach
            // the history or the results screen.
            if(SearchFragment.getSearchEditText(fragment).getText().toString().trim().length() > 0)
            {
                // The history entry is stamped with the current time formatted by the pattern
                // shown.
                String s = (new SimpleDateFormat("yyyy\u5E74MM\u6708dd\u65E5 HH:mm:ss")).format(new Date(System.currentTimeMillis()));
                SearchFragment.getDbHelper(fragment).open();
                SearchFragment.getDbHelper(fragment).addSearchHistory(SearchFragment.getSearchEditText(fragment).getText().toString().trim(), s);
                // History is reloaded after the insert so the new entry appears in the list.
                SearchFragment.reloadSearchHistory(fragment);
                SearchFragment.getResultListView(fragment).setVisibility(View.GONE);
                fragment.inputMethodManager.hideSoftInputFromWindow(SearchFragment.getSearchEditText(fragment).getWindowToken(), 0);
                Bundle bundle = new Bundle();
                bundle.putString("KEY_SEARCH_NAME", SearchFragment.getSearchEditText(fragment).getText().toString().trim());
                ProjectHelper.switchToDetailActivity(fragment.getActivity(), SearchAllFragment.class.getName(), bundle);
            } else
            {
                ToastHelper.showToast("\u8BF7\u8F93\u5165\u641C\u7D22\u5185\u5BB9");
            }
            // This runs after both branches, so the result layout is hidden even when the input
            // was empty.
            SearchFragment.getResultLayout(fragment).setVisibility(View.GONE);
            break;

        case R.id.et_index_search_user:// 有历史时显示历史
            // With no saved history, both the history and the result layouts are hidden.
            if(fragment.searchHistory.size() > 0)
            {
                SearchFragment.getHistoryLayout(fragment).setVisibility(View.VISIBLE);
            } else
            {
                SearchFragment.getHistoryLayout(fragment).setVisibility(View.GONE);
                SearchFragment.getResultLayout(fragment).setVisibility(View.GONE);
            }
            break;

        case R.id.btn_post:
            // searchType must be set before performSearch. The codes match SearchByTypeFragment: 2
            // posts, 11 articles, 10 gifts, 3 games.
            fragment.searchType = 2;
            SearchFragment.performSearch(fragment);
            return;

        case R.id.btn_gangth:// 淘攻略
            fragment.searchType = 11;
            SearchFragment.performSearch(fragment);
            return;

        case R.id.btn_gift:// 淘礼包
            fragment.searchType = 10;
            SearchFragment.performSearch(fragment);
            return;

        case R.id.btn_game:// 淘游戏
            fragment.searchType = 3;
            SearchFragment.performSearch(fragment);
            return;

        case R.id.btn_clearHistory:// 删除历史
            // History is cleared in memory, in the database (opened and closed around the delete)
            // and in the adapter, so the three stay in step; the layouts then switch to the
            // empty-history view.
            fragment.searchHistory.clear();
            SearchFragment.getDbHelper(fragment).open();
            SearchFragment.getDbHelper(fragment).deleteAllSearchHistory();
            SearchFragment.getDbHelper(fragment).close();
            SearchFragment.getHistoryAdapter(fragment).clear();
            SearchFragment.getHistoryLayout(fragment).setVisibility(View.GONE);
            SearchFragment.getEmptyHistoryLayout(fragment).setVisibility(View.VISIBLE);
            break;

        default:
            return;
        }
    }
}
