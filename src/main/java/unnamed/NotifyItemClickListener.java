/*
 * Handles clicks on the top-level "my messages" entries. If the entry is unread, the adapter is
 * first asked to clear its unread state. The method used depends on msgType: 1 updates the status
 * by entity id, and 2, 3 and 4 set the action, pack or essence mark. Then, for the same type, an
 * event is reported and the matching screen opens in a detail activity. Types outside 1–4 do
 * nothing in either step.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.adapter.NotifyAdapter;
import com.bradavia.android.entity.response.MesssageEntity;
import com.bradavia.android.fragment.ActivityNotifyFragment;
import com.bradavia.android.fragment.BBsEssenceFragment;
import com.bradavia.android.fragment.SystemInfoFragment;
import com.bradavia.android.fragment.gift.GiftCenterFragment;
import com.bradavia.android.helper.ProjectHelper;

/**
 * 我的消息项点击，如活动通知，搞趣精华，礼包中心，系统消息
 * 
 */
public class NotifyItemClickListener implements View.OnClickListener {

    final NotifyAdapter adapter;// 适配器
    final MesssageEntity entity;// 实体

    /**
     * 构造函数
     */
    public NotifyItemClickListener(NotifyAdapter adapter, MesssageEntity entity) {
        super();
        this.adapter = adapter;
        this.entity = entity;
    }

    @Override
    public void onClick(View v) {
        // 消息未读时更新消息状态
        if (entity.getIsnew() == 1) {// 未读
            switch (entity.getMsgType()) {
                case 1:// 系统消息
                    // Only system messages send the entity id; the other three types call id-less
                    // mark setters on the adapter.
                    NotifyAdapter.invokeUpdateNotificationStatus(adapter, entity.getId());
                    break;
                case 2:// 活动通知
                    NotifyAdapter.invokeSetActionMark(adapter);
                    break;
                case 3:// 礼包中心
                    NotifyAdapter.invokeSetPackMark(adapter);
                    break;
                case 4:// 搞趣精华
                    NotifyAdapter.invokeSetEssenceMark(adapter);
                    break;
            }
        }

        // This switch runs whether or not the entry was unread, so read entries still open their
        // screen.
        switch (entity.getMsgType()) {
            case 1:// 系统消息
                ProjectHelper.sendUMengEvent(NotifyAdapter.contextOf(adapter), "002", "系统消息");
                // Types 1 and 4 start the screen from the clicked view's context, while types 2
                // and 3 use the adapter's context. Every type passes a null bundle.
                ProjectHelper.switchToDetailActivity(v.getContext(), SystemInfoFragment.class.getName(), null);
                break;
            case 2:// 活动通知
                ProjectHelper.sendUMengEvent(NotifyAdapter.contextOf(adapter), "002", "活动通知");
                ProjectHelper.switchToDetailActivity(NotifyAdapter.contextOf(adapter), ActivityNotifyFragment.class.getName(), null);
                break;
            case 3:// 礼包中心
                ProjectHelper.sendUMengEvent(NotifyAdapter.contextOf(adapter), "002", "礼包中心");
                ProjectHelper.switchToDetailActivity(NotifyAdapter.contextOf(adapter), GiftCenterFragment.class.getName(), null);
                break;
            case 4:// 搞趣精华
                ProjectHelper.sendUMengEvent(NotifyAdapter.contextOf(adapter), "002", "搞趣精华");
                ProjectHelper.switchToDetailActivity(v.getContext(), BBsEssenceFragment.class.getName(), null);
                break;
        }

    }

}
