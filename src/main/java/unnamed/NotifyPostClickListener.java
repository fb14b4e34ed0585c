/*
 * When a notification's main body is clicked, marks it read through the adapter and opens the
 * related forum post. The post id comes from the entity's pid, and the navigation is tagged with
 * the notification column constant.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.adapter.NotifyListAdapter;
import com.bradavia.android.constants.SmpConstants.LANMU;
import com.bradavia.android.entity.response.MesssageEntity;
import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.utils.Helper;

/**
 * 主体 - 点击，跳转到帖子详情
 */
public class NotifyPostClickListener implements View.OnClickListener {

    final NotifyListAdapter adapter;// 适配器
    final MesssageEntity entity;// 实体

    /**
     * 构造函数
     */
    public NotifyPostClickListener(NotifyListAdapter adapter, MesssageEntity entity) {
        super();
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // The pid is checked with Helper.isNotNull before anything else; when it fails, nothing
        // happens.
        if (Helper.isNotNull(entity.getPid())) {// 点击跳转到帖子详情
            // The read-status update is sent before the pid check, so a pid of 0 is still marked
            // read.
            NotifyListAdapter.invokeUpdateNotificationStatus(adapter, entity.getId());// 点击详情，标记为已读，更新消息状态
            if (entity.getPid() != 0) {
                // The pid is passed as a decimal string, so pid 52 becomes "52". The title shown
                // is fixed.
                ProjectHelper.switchToForumPostDetail(NotifyListAdapter.contextOf(adapter), "帖子详情", entity.getPid() + "", LANMU.SMP_NOTIF);
                NotifyListAdapter.invokeUpdateNotificationStatus(adapter, entity.getId());
            }
        }
    }

}
