/*
 * Handles the confirm button of the cancel-reservation dialog. It asks the adapter to cancel the
 * reservation held by the outer listener's entity, then reports a "gift pack - cancel reservation"
 * event.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.adapter.MyGiftItemAdapter;
import com.bradavia.android.helper.ProjectHelper;

/**
 * Description : 取消预约
 * 
 */
class CancelReserveClickListener implements View.OnClickListener {

    final GiftCancelLongClickListener outer;// 外部类

    CancelReserveClickListener(GiftCancelLongClickListener longClickListener) {
        super();
        outer = longClickListener;
    }

    @Override
    public void onClick(View v) {
        // Both ids are turned into decimal strings by concatenation, so a packId of 12 becomes
        // "12".
        MyGiftItemAdapter.cancelReserve(outer.adapter, outer.entity.getPackId() + "", outer.entity.getReserveId() + "");// 取消预约
        ProjectHelper.sendUMengEvent(MyGiftItemAdapter.getContext(outer.adapter), "001", "礼包-取消预约");
    }

}
