/*
 * Click handler for the gift search bar, dispatching on the view id. The delete icon re-shows the
 * history view if it is hidden. The search button trims the input into the fragment's keyword and
 * shows a toast when it is empty; otherwise it hides the keyboard, the list and the hot words,
 * shows the loading view and requests a search in search mode.
 */
package unnamed;

import android.view.View;
import android.view.View.OnClickListener;

import com.bradavia.android.R;
import com.bradavia.android.fragment.gift.GiftSearchFragment;
import com.renrelix.android.fw2.utils.ToastHelper;

public class GiftSearchBarClickListener implements OnClickListener {
	final GiftSearchFragment fragment;

	public GiftSearchBarClickListener(GiftSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.iv_delete:
			if (!GiftSearchFragment.getHistoryView(this.fragment).isShown()) {
				// 0 is View.VISIBLE.
				GiftSearchFragment.getHistoryView(this.fragment).setVisibility(0);
			}
			break;
		case R.id.tv_search:
			GiftSearchFragment.setKeyword(this.fragment, GiftSearchFragment.getSearchEditText(this.fragment).getText().toString().trim());
			// The keyword is already trimmed, so whitespace-only input is rejected too.
			if (GiftSearchFragment.getKeyword(this.fragment).equals("")) {
				ToastHelper.showToast("请输入搜索条件");
			} else {
				this.fragment.inputMethodManager.hideSoftInputFromWindow(GiftSearchFragment.getSearchEditText(this.fragment).getWindowToken(), 0);
				GiftSearchFragment.getListView(this.fragment).setVisibility(View.GONE);

				GiftSearchFragment.requestSearch(this.fragment, GiftSearchFragment.getSearchMode(this.fragment), GiftSearchFragment.getKeyword(this.fragment));

				GiftSearchFragment.getHotWordView(this.fragment).setVisibility(View.GONE);
				GiftSearchFragment.getLoadingView(this.fragment).setVisibility(View.VISIBLE);
			}
			break;

		default:
			break;
		}
	}
}
