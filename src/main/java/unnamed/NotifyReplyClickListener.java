/*
 * When a reply notification is clicked, marks it read through the adapter and, if it carries a
 * post id, opens that forum post titled "post detail" and tagged with the notification column
 * constant.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.adapter.NotifyListAdapter;
import com.bradavia.android.constants.SmpConstants.LANMU;
import com.bradavia.android.entity.response.MesssageEntity;
import com.bradavia.android.helper.ProjectHelper;

/**
 * Description : 跳转到帖子详情
 * 
 */
public class NotifyReplyClickListener implements View.OnClickListener {

    final NotifyListAdapter adapter;//适配器
    final MesssageEntity entity;//实体
    
    public NotifyReplyClickListener(NotifyListAdapter adapter, MesssageEntity entity) {
        super();
        this.adapter = adapter;
        this.entity = entity;
    }
    
    @Override
    public void onClick(View v) {
        // Runs before the pid check, so a notification whose pid is 0 is still marked read even
        // though no post opens.
        NotifyListAdapter.invokeUpdateNotificationStatus(adapter, entity.getId());// 点击详情，标记为已读，更新消息状态
        if (entity.getPid() != 0) {
            // The pid is passed as a decimal string, so pid 52 becomes "52".
            ProjectHelper.switchToForumPostDetail(NotifyListAdapter.contextOf(adapter), "帖子详情", entity.getPid() + "", LANMU.SMP_NOTIF);
            NotifyListAdapter.invokeUpdateNotificationStatus(adapter, entity.getId());
        }
    }
    
}
