/*
 * Refreshes a gift list view when run. With no type adapter it shows the empty placeholder.
 * Otherwise it loads gift data when a network is available and shows the error view when not, so
 * unlike message 1 in the list handler, nothing loads while offline.
 */
package unnamed;

import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.NetworkHelper;

import master.com.tmiao.android.gamemaster.helper.GlobleViewHelper;
import master.com.tmiao.android.gamemaster.ui.view.GameGiftListView;

/**
 * @ClassName: GiftListRefreshTask
 * @Description: 礼包列表刷新
 */
public class GiftListRefreshTask implements Runnable {
    final GameGiftListView view;
    
    public GiftListRefreshTask(GameGiftListView object) {
        this.view = object;
    }
    
    @Override
    public void run() {
        // 数据为空
        if (Helper.isNull(GameGiftListView.getGameGiftTypeShowAdp(view))) {
            // 显示为空字样
            GlobleViewHelper.showGlobelEmptyView(GameGiftListView.getContentLayout(view));
        }
        else {
            // 非空,请求网络数据刷新
            if (!NetworkHelper.isNetworkAvailable(view.getContext())) {
                GlobleViewHelper.showGlobleErrorView(GameGiftListView.getContentLayout(view), view);
            }
            else {
                // Loading happens only on this branch, so a refresh never loads while the adapter
                // is missing.
                GameGiftListView.loadGiftData(view);
            }
        }
        
    }
}
