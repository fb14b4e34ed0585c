/*
 * Opens a notification list from a "my messages" entry. The click reports an event, asks the
 * adapter to update the entry's notification status by id, and then opens ForumNofityListFragment
 * with the stored title and the entity's message type.
 */
package unnamed;

import android.os.Bundle;
import android.view.View;

import com.bradavia.android.adapter.NotifyAdapter;
import com.bradavia.android.entity.response.MesssageEntity;
import com.bradavia.android.fragment.ForumNofityListFragment;
import com.bradavia.android.helper.ProjectHelper;

/**
 * 我的消息项点击，跳转到通知列表
 * 
 */
public class NotifyListClickListener implements View.OnClickListener {
    final String title;
    final NotifyAdapter adapter;// 适配器
    final MesssageEntity entity;// 实体

    /**
     * 构造函数
     */
    public NotifyListClickListener(NotifyAdapter adapter, MesssageEntity entity, String title) {
        super();
        this.adapter = adapter;
        this.entity = entity;
        this.title = title;
    }

    @Override
    public void onClick(View v) {
        ProjectHelper.sendUMengEvent(NotifyAdapter.contextOf(adapter), "001", "通知列表");
        // The status update is requested before navigation, so it is sent even if the list screen
        // fails to open.
        NotifyAdapter.invokeUpdateNotificationStatus(adapter, entity.getId());
        Bundle mBundle = new Bundle();
        mBundle.putString("KEY_NOTIFY_TITLE", title);
        // The type is passed as a decimal string, so msgType 3 becomes "3".
        mBundle.putString("KEY_NOTIFY_TYPE", String.valueOf(entity.getMsgType()));
        ProjectHelper.switchToDetailActivity(NotifyAdapter.contextOf(adapter), ForumNofityListFragment.class.getName(), mBundle);
    }

}
