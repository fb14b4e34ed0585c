/*
 * Opens the more-gifts page on click. It builds a MoreGameGiftDetail with a fixed title and hands
 * it to the PluginsWindow that is the view's context, so that context must be a PluginsWindow.
 */
package unnamed;

import android.view.View;

import master.com.tmiao.android.gamemaster.ui.view.GameGiftListView;
import master.com.tmiao.android.gamemaster.ui.view.MoreGameGiftDetail;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;

/**
 * @ClassName: GiftMoreClickListener
 * @Description: 打开更多礼包页面
 */
public class GiftMoreClickListener implements View.OnClickListener {

    final GameGiftListView view;

    public GiftMoreClickListener(GameGiftListView object) {
        this.view=object;
    }

    @Override
    public void onClick(View v) {
        ((PluginsWindow)view.getContext()).onPluginClicked(new MoreGameGiftDetail(view.getContext(),"礼包"));
    }

}
