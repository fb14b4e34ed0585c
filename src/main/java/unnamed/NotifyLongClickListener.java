/*
 * Long-pressing a notification asks for confirmation before deleting it. The confirm button gets a
 * DeleteNotificationListener built from this listener and the entity's id, and the adapter is
 * reached through this object's field.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.R;
import com.bradavia.android.adapter.NotifyListAdapter;
import com.bradavia.android.entity.response.MesssageEntity;
import com.renrelix.android.fw2.utils.DialogHelper;
import com.renrelix.android.fw2.utils.Helper;

/**
 * 长按删除消息 - 监听
 * 
 */
public class NotifyLongClickListener implements View.OnLongClickListener {

    final MesssageEntity entity;// 实体
    final NotifyListAdapter adapter;// 适配器

    public NotifyLongClickListener(NotifyListAdapter adapter, MesssageEntity entity) {
        super();
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public boolean onLongClick(View v) {
        // A null entity shows no dialog.
        if (!Helper.isNull(entity)) {
            String ids = entity.getId();
            // The dialog is cancelable, and the negative button has no listener, so it only closes
            // the dialog.
            DialogHelper.showConfirmDialog(NotifyListAdapter.contextOf(adapter), "删除消息",
                    "确定要删除这条消息吗？", true, R.string.dialog_positive, new DeleteNotificationListener(this,
                            ids), R.string.dialog_negative, null);
        }
        // Returns false even when the dialog is shown, so the long press is not reported as
        // consumed.
        return false;
    }

}
