/*
 * Stores the message of a successful response under KEY_MASTER_NAME in the
 * project_config_preferences store, where ErrorDispatchListener reads it after a server error. A
 * failed request only logs an error, leaving any earlier stored value in place.
 */
package unnamed;

import android.util.Log;

import com.android.volley.VolleyError;
import com.renrelix.android.fw2.helper.RequestHelper;
import com.renrelix.android.fw2.helper.ResponseListener;
import com.renrelix.android.fw2.utils.PreferencesHelper;

/**
 * 请求备用域名结果监听
 */
public class BackupDomainResponseListener implements ResponseListener {

    private BackupDomainResponseListener() {
    }

    /**
     * The owner argument is accepted but not kept; both callbacks return true.
     */
    public BackupDomainResponseListener(ResponseListenerOwner owner) {
        this();
    }

    @Override
    public boolean onResponseSuccess(int gact, String msg, Object... params) {
        PreferencesHelper.getInstance("project_config_preferences").putString("KEY_MASTER_NAME", msg);
        return true;
    }

    @Override
    public boolean onResponseError(int gact, String errorMessage, VolleyError error, Object... params) {
        Log.e(RequestHelper.getLogTag(), "请求备用域名失败");
        return true;
    }
}
