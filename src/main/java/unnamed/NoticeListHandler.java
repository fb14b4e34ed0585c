/*
 * Reloads the notice list on the looper passed in, whatever the message code. It shows the empty
 * placeholder while no page adapter exists, creates the notice list if it is missing, loads the
 * page number the view holds as its next page, and shows the error view when no network is
 * available.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.NetworkHelper;

import master.com.tmiao.android.gamemaster.helper.GlobleViewHelper;
import master.com.tmiao.android.gamemaster.ui.view.GameNoticeListView;

/**
 * @ClassName: NoticeListHandler
 */
public class NoticeListHandler extends Handler {

    final GameNoticeListView view;

    public NoticeListHandler(GameNoticeListView object, Looper looper) {
        super(looper);
        this.view = object;
    }

    @Override
    public void handleMessage(Message msg) {
        if (Helper.isNull(GameNoticeListView.getNoticePageAdapter(view))) {
            // 显示为空字样
            GlobleViewHelper.showGlobelEmptyView(GameNoticeListView.getContentLayout(view));
        }
        if (Helper.isNull(GameNoticeListView.getGameNoticeList(view))) {
            GameNoticeListView.initGameNoticeList(view);
        }
        // The page requested is the next page the view holds when the message is handled, so
        // changing it before the message arrives changes what loads.
        GameNoticeListView.loadNoticePage(view, GameNoticeListView.getNextPage(view));

        if (!NetworkHelper.isNetworkAvailable(view.getContext())) {
            GlobleViewHelper.showGlobleErrorView(GameNoticeListView.getContentLayout(view), view);
        }
    }


}
