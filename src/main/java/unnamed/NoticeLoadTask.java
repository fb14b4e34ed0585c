/*
 * Loads notices when run, or shows the error view when no network is available. It reads the item
 * count of the list's refresh adapter, so the notice list must already exist. An empty list resets
 * the next page to 1 before loading, while a non-empty one loads the stored next page.
 */
package unnamed;

import com.renrelix.android.fw2.utils.NetworkHelper;

import master.com.tmiao.android.gamemaster.helper.GlobleViewHelper;
import master.com.tmiao.android.gamemaster.ui.view.GameNoticeListView;

/**
 * @ClassName: NoticeLoadTask
 * @Description: 加载数据内容
 */
public class NoticeLoadTask implements Runnable {

    final GameNoticeListView view;

    public NoticeLoadTask(GameNoticeListView object) {
        this.view=object;
    }

    @Override
    public void run() {
        if (!NetworkHelper.isNetworkAvailable(view.getContext())) {
            GlobleViewHelper.showGlobleErrorView(GameNoticeListView.getContentLayout(view), view);
        }
        else {
            if (GameNoticeListView.getGameNoticeList(view).getRefreshAdapter().getItemList().size() == 0) {
                // size==0,进行数据加载，起始页为1
                GameNoticeListView.setNextPage(view, 1);
                GameNoticeListView.loadNoticePage(view, GameNoticeListView.getNextPage(view));
            }
            else {
                // size!=0,列表已有数据
                GameNoticeListView.loadNoticePage(view, GameNoticeListView.getNextPage(view));
            }
        }
    }
}
