/*
 * Opens a game's home screen when a row of the add-interest list is tapped, taking the row from
 * the fragment's adapter item list.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.bradavia.android.entity.response.BaiduAddInterestDetailEntity;
import com.bradavia.android.fragment.BaiduAddInterestFragment;
import com.bradavia.android.helper.ProjectHelper;

/**
 * 文件描述：搜索列表的item事件监听
 *
 */
public class BaiduAddInterestItemClickListener implements AdapterView.OnItemClickListener {
    final BaiduAddInterestFragment fragment;

    public BaiduAddInterestItemClickListener(BaiduAddInterestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter's item list is indexed by position minus one, so position 1 maps to the
        // first item, and that item's product id picks the game home.
        BaiduAddInterestDetailEntity item = BaiduAddInterestFragment.getAdapter(this.fragment).getItemList().get(position - 1);
        ProjectHelper.switchToGameHome(fragment.getActivity(), item.getProductId());
    }
}
