/*
 * Passes a Volley success response to the app's ResponseListener. The response is cast to String,
 * a null becomes an empty string, and the text is decrypted with the entity's settings. The result
 * goes to onResponseSuccess together with the entity's gact and the stored params.
 */
package unnamed;

import com.android.volley.Response;
import com.renrelix.android.fw2.helper.RequestEntity;
import com.renrelix.android.fw2.helper.ResponseListener;
import com.renrelix.android.fw2.helper.encrypt.RenrelixEncryption;
import com.renrelix.android.fw2.utils.Helper;

public final class SuccessDispatchListener implements Response.Listener {

    final ResponseListener listener;
    final RequestEntity entity;
    final Object[] params;

    public SuccessDispatchListener(ResponseListener listener, RequestEntity entity, Object[] params) {
        this.listener = listener;
        this.entity = entity;
        this.params = params;
    }

    @Override
    public void onResponse(Object o) {
        // The cast throws ClassCastException if the request delivers anything other than a String
        // or null.
        dispatchSuccess((String) o);
    }

    public void dispatchSuccess(String response) {
        // Without a listener, nothing is decrypted or delivered.
        if (Helper.isNotNull(listener)) {
            String responseStr = response == null ? "" : response;
            responseStr = RenrelixEncryption.decryptImpl(entity, responseStr);
            listener.onResponseSuccess(entity.getGact(), responseStr, params);
        }
    }
}
