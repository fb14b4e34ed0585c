/*
 * Records a successful response by setting KEY_DEVICE_INFO_SENDED to true in the
 * project_config_preferences store. A failed request only logs an error and leaves the flag as it
 * was, either unset or at an earlier value.
 */
package unnamed;

import android.util.Log;

import com.android.volley.VolleyError;
import com.renrelix.android.fw2.helper.RequestHelper;
import com.renrelix.android.fw2.helper.ResponseListener;
import com.renrelix.android.fw2.utils.PreferencesHelper;

public class DeviceInfoResponseListener implements ResponseListener {
    private DeviceInfoResponseListener() {
    }

    public DeviceInfoResponseListener(ResponseListenerOwner owner) {
        this();
    }

    @Override
    public boolean onResponseSuccess(int gact, String msg, Object... params) {
        PreferencesHelper.getInstance("project_config_preferences").putBoolean("KEY_DEVICE_INFO_SENDED", true);
        // Both callbacks return false, unlike BackupDomainResponseListener, which returns true.
        return false;
    }

    @Override
    public boolean onResponseError(int gact, String errorMessage, VolleyError error, Object... params) {
        Log.e(RequestHelper.getLogTag(), "设备信息发送失败");
        return false;
    }
}
