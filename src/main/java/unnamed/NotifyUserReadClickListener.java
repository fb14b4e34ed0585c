/*
 * Handles the audit click on a member-review notification. When the entity's user id passes
 * Helper.isNotNull, it asks the adapter to mark the notification read and then to audit that user.
 */
package unnamed;

import android.view.View;

import com.bradavia.android.adapter.NotifyListAdapter;
import com.bradavia.android.entity.response.MesssageEntity;
import com.renrelix.android.fw2.utils.Helper;

/**
 * Description : 等级审核
 * 
 */
public class NotifyUserReadClickListener implements View.OnClickListener {

	final NotifyListAdapter adapter;//适配器
	final MesssageEntity entity;//实体
	
	public NotifyUserReadClickListener(NotifyListAdapter adapter, MesssageEntity entity) {
		super();
		this.adapter = adapter;
		this.entity = entity;
	}
	
	@Override
	public void onClick(View v) {
		if (Helper.isNotNull(entity.getUser().getUserId())) {
			// The read-status update is sent before the audit call, and both are skipped if the id
			// check fails.
			NotifyListAdapter.invokeUpdateNotificationStatus(adapter, entity.getId());// 点击详情，标记为已读，更新消息状态
			NotifyListAdapter.invokeAuditMember(adapter, entity.getUser().getUserId());
		}
	}
	
}
