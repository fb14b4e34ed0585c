/*
 * Dismisses the dialog that GiftCancelLongClickListener stored in the adapter. It is the cancel
 * button's handler, and it reaches the dialog through the outer listener's adapter.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.adapter.MyGiftItemAdapter;

/**
 * Description : 关闭对话框
 * 
 */
class CancelDialogClickListener implements View.OnClickListener {

    final GiftCancelLongClickListener outer;// 外部类

    /**
     * 构造函数
     */
    CancelDialogClickListener(GiftCancelLongClickListener longClickListener) {
        super();
        outer = longClickListener;
    }

    @Override
    public void onClick(View v) {
        // The dialog is read from the adapter when the click happens, so the call acts on
        // whichever dialog the last long press stored there.
        MyGiftItemAdapter.getDialog(outer.adapter).cancel();
    }

}
