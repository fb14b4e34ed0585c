/*
 * Opens the detail page for a tapped gift. onItemClick maps the list position to an index into the
 * gift data and packs that gift entity, the view's gift URL and an empty code into a Bundle. It
 * builds a detail view from that Bundle and asks the hosting PluginsWindow to switch to it, so the
 * list view's context must be a PluginsWindow.
 */
package unnamed;

import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.AdapterView;

import java.util.List;

import master.com.tmiao.android.gamemaster.ui.view.GameGiftDetailView;
import master.com.tmiao.android.gamemaster.ui.view.GameGiftListView;
import master.com.tmiao.android.gamemaster.ui.window.PluginsWindow;

/**
 * @ClassName: GiftItemClickListener
 * @Description: 打开指定详情页面
 */
public class GiftItemClickListener implements AdapterView.OnItemClickListener {
    final GameGiftListView view;

    final List giftList;

    /**
     * @param giftList 礼包列表数据
     */
    public GiftItemClickListener(GameGiftListView object, List giftList) {
        this.view=object;
        this.giftList=giftList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: with one header row, tapped position 3 reads gift index 2.
        Bundle memoryData = new Bundle();
        // 列表带有头部视图，位置需减去头部数量
        memoryData.putParcelable("GIFT_DETAIL_ENTITY",
                (Parcelable) giftList.get(position
                        - GameGiftListView.getGameGiftList(this.view).getRefreshableView().getHeaderViewsCount()));

        memoryData.putString("GIFT_RAIADER_URL", GameGiftListView.getGiftUrl(this.view));
        memoryData.putString("GIFT_DETAIL_CODE", "");

        // The detail view is built with the list view's context, so it goes to the same window
        // that the final cast expects.
        GameGiftDetailView gd = new GameGiftDetailView(this.view.getContext(), memoryData);

        ((PluginsWindow)this.view.getContext()).switchToNextPage(gd);
    }
}
