/*
 * Dialog button handler that sends a delete-notification request to the server. It passes on the
 * id string it was built with, and the owning long-click listener's adapter receives the reply.
 */
package unnamed;

import android.content.DialogInterface;

import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.helper.RequestEntity;
import com.renrelix.android.fw2.helper.RequestHelper;

import java.util.HashMap;

class DeleteNotificationListener implements DialogInterface.OnClickListener {

    final NotifyLongClickListener owner;
    /**
     * Sent to the server exactly as the caller built it; no parsing or checking is done here.
     */
    final String notificationIds;

    DeleteNotificationListener(NotifyLongClickListener owner, String ids) {
        this.owner = owner;
        notificationIds = ids;
    }

    /**
     * The which argument is ignored, so any dialog button wired to this listener sends the delete.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The a and m keys select the server action and module; a new map is built on every click,
        // so repeated clicks send separate requests.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("a", "DelNotication");
        params.put("m", "notification");
        params.put("ids", notificationIds);

        RequestEntity entity = new RequestEntity.Builder()
                .setUrl("http://api.host.example/index.php?isdrivers=1")
                .setRequestHeader(ProjectHelper.getUserAgent1())
                .setRequestParamsMap(params)
                .setDecryptKey("YOUR_DECRYPT_KEY")
                .setDecodePrefix(String.valueOf(2))
                .getRequestEntity();
        // The reply goes to owner.adapter, together with the code 1046.
        RequestHelper.get(entity, owner.adapter, 1046);
    }
}
