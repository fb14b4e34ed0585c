/*
 * Forwards a Volley error to the app's ResponseListener, then resets the request host when the
 * error is a server error. The listener, when non-null, receives the entity's gact, the error's
 * localized message or an empty string for a null error, the error itself and the stored extra
 * params. A ServerError then sets RequestHelper's default master name from the KEY_MASTER_NAME
 * preference.
 */
package unnamed;

import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.renrelix.android.fw2.helper.RequestEntity;
import com.renrelix.android.fw2.helper.RequestHelper;
import com.renrelix.android.fw2.helper.ResponseListener;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.PreferencesHelper;

/**
 * 调用自定义监听器
 */
public final class ErrorDispatchListener implements Response.ErrorListener {

    final ResponseListener listener;
    final RequestEntity entity;
    final Object[] params;

    public ErrorDispatchListener(ResponseListener listener, RequestEntity entity, Object[] params) {
        this.listener = listener;
        this.entity = entity;
        this.params = params;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (Helper.isNotNull(listener)) {
            String errorMsg = error == null ? "" : error.getLocalizedMessage();
            // entity must be non-null whenever a listener is set, since getGact is called on it.
            listener.onResponseError(entity.getGact(), errorMsg, error, params);
        }
        // instanceof is false for null, so a null error never switches the host.
        if (error instanceof ServerError) {
            String masterName = PreferencesHelper.getInstance("project_config_preferences").getString("KEY_MASTER_NAME");
            // An empty stored name falls back to getOriginalMasterName(), while a non-empty name
            // saved by BackupDomainResponseListener is used as it stands.
            RequestHelper.setDefaultMasterName("".equals(masterName) ? RequestHelper.getOriginalMasterName() : masterName);
        }
    }
}
