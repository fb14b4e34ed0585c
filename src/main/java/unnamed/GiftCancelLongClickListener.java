/*
 * Opens a confirm dialog to cancel a gift reservation when an item is long-pressed in the
 * reservation view. The new dialog is stored in the adapter. CancelDialogClickListener later
 * closes it from there, and CancelReserveClickListener cancels the held entity's reservation. Both
 * buttons reach the adapter and entity through this object's fields.
 */
package unnamed;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import com.bradavia.android.R;
import com.bradavia.android.adapter.MyGiftItemAdapter;
import com.bradavia.android.entity.response.MyReservePackEntity;

/**
 * 我的礼包，取消预约
 * 
 */
public class GiftCancelLongClickListener implements View.OnLongClickListener {
    final MyReservePackEntity entity;// 实体
    final MyGiftItemAdapter adapter;// 适配器

    public GiftCancelLongClickListener(MyGiftItemAdapter adapter, MyReservePackEntity entity) {
        super();
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public boolean onLongClick(View v) {
        boolean isLongClicked = false;
        // Any getWay value other than 1 skips the dialog and returns false, so the long press is
        // not consumed.
        if (MyGiftItemAdapter.getGetWay(adapter) == 1) {// 只是预约界面上才支持长按事件
            // Each long press builds a new dialog that replaces the adapter's previous one, and
            // the button handlers look it up there.
            MyGiftItemAdapter.setDialog(adapter, new Dialog(MyGiftItemAdapter.getContext(adapter), R.style.BottomDialog));
            MyGiftItemAdapter.getDialog(adapter).getWindow().getAttributes().gravity = Gravity.CENTER_HORIZONTAL;
            MyGiftItemAdapter.getDialog(adapter).setContentView(R.layout.dialog_delete_gift);
            Button postMenuCancel = (Button) MyGiftItemAdapter.getDialog(adapter).findViewById(R.id.btn_cancel_item1);
            Button postMenuCollect = (Button) MyGiftItemAdapter.getDialog(adapter).findViewById(R.id.btn_ensure_item1);
            postMenuCancel.setOnClickListener(new CancelDialogClickListener(this));
            // 取消预约
            postMenuCollect.setOnClickListener(new CancelReserveClickListener(this));
            MyGiftItemAdapter.getDialog(adapter).show();
            // Returning true marks the long press as consumed once the dialog is shown.
            isLongClicked = true;
        }
        return isLongClicked;
    }

}
