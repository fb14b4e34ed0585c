/*
 * Decorator over another ResponseListener that decrypts each success or error body first. The body
 * is XXTEA-decrypted from Base64 with EncryptHelper.KEY when the host is the default one, or for
 * other hosts only when the encryption setting is on. Codes, the VolleyError and params go through
 * untouched.
 */
package unnamed;

import com.android.volley.VolleyError;
import com.bradavia.android.helper.EncryptHelper;
import com.bradavia.android.helper.IsGameHelper;
import com.renrelix.android.fw2.helper.ResponseListener;
import com.renrelix.android.fw2.utils.Helper;

/**
 * 对请求返回的数据进行解密后再交给被包装的监听器
 */
public final class DecryptResponseListenerWrapper implements ResponseListener {

	final ResponseListener listener;

	public DecryptResponseListenerWrapper(ResponseListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onResponseSuccess(int statusCode, String response, Object... params) {

		// 判断是否解密返回数据
		if (IsGameHelper.isHostDefault()) {
			// Bodies that Helper.isNotEmpty rejects skip decryption and are forwarded unchanged.
			response = Helper.isNotEmpty(response) ? com.renrelix.android.fw2.utils.EncryptHelper.decryptByXXTEAWithBase64(response, com.bradavia.android.helper.EncryptHelper.KEY) : response;
		} else {
			response = (Helper.isNotEmpty(response) && IsGameHelper.getSettingEncrpy()) ? com.renrelix.android.fw2.utils.EncryptHelper.decryptByXXTEAWithBase64(response, com.bradavia.android.helper.EncryptHelper.KEY) : response;
		}

		// If no listener was wrapped, the result is simply false.
		return Helper.isNotNull(this.listener) ? this.listener.onResponseSuccess(statusCode, response, params) : false;
	}

	@Override
	public boolean onResponseError(final int responseCode, String errorResp, final VolleyError error, Object... params) {
		// 判断是否解密错误返回数据
		if (IsGameHelper.isHostDefault()) {
			// Error bodies are decided by the same two checks as success bodies.
			errorResp = Helper.isNotEmpty(errorResp) ? com.renrelix.android.fw2.utils.EncryptHelper.decryptByXXTEAWithBase64(errorResp, com.bradavia.android.helper.EncryptHelper.KEY) : errorResp;
		} else {
			errorResp = (Helper.isNotEmpty(errorResp) && IsGameHelper.getSettingEncrpy()) ? com.renrelix.android.fw2.utils.EncryptHelper.decryptByXXTEAWithBase64(errorResp, com.bradavia.android.helper.EncryptHelper.KEY) : errorResp;
		}

		return Helper.isNotNull(this.listener) ? this.listener.onResponseError(responseCode, errorResp, error, params) : false;
	}
}
