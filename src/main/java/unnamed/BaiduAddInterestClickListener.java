/*
 * Handles the two header buttons of the add-interest screen. The menu image goes back through the
 * fragment, and the search image opens the search-by-type screen. Clicks with any other view id
 * are ignored.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.bradavia.android.R;
import com.bradavia.android.fragment.BaiduAddInterestFragment;
import com.bradavia.android.fragment.SearchByTypeFragment;
import com.bradavia.android.helper.ProjectHelper;

/**
 * 文件描述：关心点击事件
 *
 */
public class BaiduAddInterestClickListener implements View.OnClickListener {
    final BaiduAddInterestFragment fragment;

    public BaiduAddInterestClickListener(BaiduAddInterestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_menu:
                fragment.onBackPressed();
                break;
            case R.id.img_search_btn:
                //搜索按钮
                Bundle bundle = new Bundle();
                // The value 3 is sent to the search screen in its bundle under the key
                // KEY_SEARCH_TYPE.
                bundle.putInt("KEY_SEARCH_TYPE", 3);
                ProjectHelper.switchToDetailActivity(this.fragment.getActivity(), SearchByTypeFragment.class.getName(), bundle);
                break;
        }

    }
}
