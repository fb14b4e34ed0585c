/*
 * Handles lookup results for a gift list view on the looper passed in. Message 0 shows the empty
 * placeholder. Message 1 shows the empty placeholder while no type adapter exists, creates the
 * gift list if it is missing, starts loading data, shows the error view when no network is
 * available, and finally applies the skin. Any other message code does nothing beyond the base
 * handler.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.NetworkHelper;

import master.com.tmiao.android.gamemaster.helper.GlobleViewHelper;
import master.com.tmiao.android.gamemaster.skin.MasterSkinUtils;
import master.com.tmiao.android.gamemaster.ui.view.GameGiftListView;

/**
 * @ClassName: GiftListHandler
 */
public class GiftListHandler extends Handler {
    final GameGiftListView view;
    
    public GiftListHandler(GameGiftListView object, Looper looper) {
        super(looper);
        this.view = object;
    }
    
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 0:
                GlobleViewHelper.showGlobelEmptyView(GameGiftListView.getContentLayout(view));
                break;
            case 1:
                if (Helper.isNull(GameGiftListView.getGameGiftTypeShowAdp(view))) {
                    GlobleViewHelper.showGlobelEmptyView(GameGiftListView.getContentLayout(view));
                }
                if (Helper.isNull(GameGiftListView.getGameGiftList(view))) {
                    GameGiftListView.initGameGiftList(view);
                }
                GameGiftListView.loadGiftData(view);
                // The load is started before the network check, so an offline device still calls
                // loadGiftData and then has the error view shown.
                if (!NetworkHelper.isNetworkAvailable(view.getContext())) {
                    GlobleViewHelper.showGlobleErrorView(GameGiftListView.getContentLayout(view), view);
                }
                // The skin is applied last, after any empty or error view has been placed.
                MasterSkinUtils.addMasterSkinImpl(view);
                break;
        }
    }
}
