/*
 * Confirm handler for the delete-message dialog. On click it sends a GET request naming the
 * message id, and the response goes to the outer listener's adapter.
 */
package unnamed;

import android.content.DialogInterface;

import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.helper.RequestEntity;
import com.renrelix.android.fw2.helper.RequestHelper;

import java.util.HashMap;

class DeleteMessageConfirmListener implements android.content.DialogInterface.OnClickListener {

    final MessageLongClickListener parent;// 外部监听
    final String messageId;// 消息Id

    DeleteMessageConfirmListener(MessageLongClickListener longClickListener, String id) {
        super();
        parent = longClickListener;
        messageId = id;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The ids parameter carries the single id given to the constructor. The which argument is
        // never read, so the request is sent for any button wired to this listener.
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("a", "DelNotication");
        params.put("m", "notification");
        params.put("ids", messageId);
        // The request carries the project's user-agent header. The adapter receives the result
        // tagged 1046, which lets it tell this response apart from its other requests.
        RequestHelper.get(new RequestEntity.Builder().setUrl("http://appassistantapi.example/index.php?isdrivers=1")
                .setRequestHeader(ProjectHelper.getUserAgent1()).setRequestParamsMap(params).getRequestEntity(), parent.adapter, 1046);

    }
}
