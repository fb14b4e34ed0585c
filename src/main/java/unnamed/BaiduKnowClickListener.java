/*
 * Routes clicks on the question-list screen: back, search, the game row and the game name each
 * lead somewhere, and any other id is ignored. The game row prefers launching the installed app.
 * If the app is missing it falls back to the product's download URL, and if there is no URL it
 * shows a toast.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.R;
import com.bradavia.android.fragment.BaiduAddInterestFragment;
import com.bradavia.android.fragment.BaiduKnowFragment;
import com.bradavia.android.fragment.SearchFragment;
import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.ToastHelper;

/**
 * 文件描述：搜索点击事件
 *
 */
public class BaiduKnowClickListener implements View.OnClickListener {
    final BaiduKnowFragment fragment;

    public BaiduKnowClickListener(BaiduKnowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Back goes through the fragment's triggerBack helper rather than closing the screen
            // here.
            case R.id.back_button://退出
                BaiduKnowFragment.triggerBack(fragment);
                break;
            case R.id.img_search_btn://搜索
                ProjectHelper.switchToDetailActivity(v.getContext(), SearchFragment.class.getName(), null);
                break;

            // Order: launch the app if installed, else open the download URL, else show a toast.
            case R.id.packname_layout://游戏详情
                // The fragment decides whether the app is installed, and the launch uses its
                // packName field.
                if (BaiduKnowFragment.isAppInstalled(fragment)) {
                    ProjectHelper.launchApp(fragment.getActivity(), fragment.packName);
                } else if (Helper.isNotNull(BaiduKnowFragment.getProductInfo(fragment).getDownUrl()) && Helper.isNotEmpty(BaiduKnowFragment.getProductInfo(fragment).getDownUrl())) {
                    // The download URL is opened through an intent only after it has passed both
                    // the not-null and the not-empty check.
                    ProjectHelper.openUrlWithIntent(fragment.getActivity(), BaiduKnowFragment.getProductInfo(fragment).getDownUrl());
                } else {
                    ToastHelper.showToast("暂无下载地址");
                }
                break;

            // Tapping the game name opens the add-interest screen rather than game details.
            case R.id.tv_game_name://关心
                ProjectHelper.switchToDetailActivity(v.getContext(), BaiduAddInterestFragment.class.getName(), null);
                break;
            default:
                break;
        }
    }
}
