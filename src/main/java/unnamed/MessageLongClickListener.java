/*
 * Long-pressing a message asks for confirmation before deleting it. The confirm button gets a
 * DeleteMessageConfirmListener, which sends the delete request for this entity's id and routes the
 * reply to the adapter held here.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.R;
import com.bradavia.android.adapter.MessageAdapter;
import com.bradavia.android.entity.response.MesssageEntity;
import com.renrelix.android.fw2.utils.DialogHelper;
import com.renrelix.android.fw2.utils.Helper;

/**
 * 长按删除消息 - 监听
 * 
 */
public class MessageLongClickListener implements View.OnLongClickListener {

    final MesssageEntity entity;// 实体
    final MessageAdapter adapter;// 适配器

    public MessageLongClickListener(MessageAdapter adapter, MesssageEntity entity) {
        super();
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public boolean onLongClick(View v) {
        // A null entity shows no dialog.
        if (!Helper.isNull(entity)) {
            String ids = entity.getId();
            // The dialog is cancelable. The negative button has no listener, so it only closes the
            // dialog.
            DialogHelper.showConfirmDialog(MessageAdapter.getContext(adapter), "删除消息",
                    "确定要删除这条消息吗？", true, R.string.dialog_positive, new DeleteMessageConfirmListener(this,
                            ids), R.string.dialog_negative, null);
        }
        // Returns false even when the dialog is shown, so the long press is never reported as
        // consumed.
        return false;
    }

}
