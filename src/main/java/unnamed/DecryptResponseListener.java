/*
 * Wraps a ResponseListener and decrypts success and error bodies before passing them on. Bodies
 * are decrypted with XXTEA over Base64 using EncryptHelper.KEY whenever
 * IsGameHelper.isHostDefault() is true, and otherwise only when IsGameHelper.getSettingEncrpy() is
 * true. Status codes, the VolleyError and extra params are forwarded as received.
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
public final class DecryptResponseListener implements ResponseListener {

	final ResponseListener listener;

	public DecryptResponseListener(ResponseListener listener) {
		this.listener = listener;
	}

	@Override
	public boolean onResponseSuccess(int statusCode, String response, Object... params) {

		// 判断是否解密返回数据
		if (com.bradavia.android.helper.IsGameHelper.isHostDefault()) {
			// Responses that Helper.isNotEmpty rejects are passed on as they are, without a
			// decrypt attempt.
			response = Helper.isNotEmpty(response) ? com.renrelix.android.fw2.utils.EncryptHelper.decryptByXXTEAWithBase64(response, com.bradavia.android.helper.EncryptHelper.KEY) : response;
		} else {
			response = (Helper.isNotEmpty(response) && IsGameHelper.getSettingEncrpy()) ? com.renrelix.android.fw2.utils.EncryptHelper.decryptByXXTEAWithBase64(response, com.bradavia.android.helper.EncryptHelper.KEY) : response;
		}

		// With a null wrapped listener nothing is forwarded and false is returned.
		return Helper.isNotNull(this.listener) ? this.listener.onResponseSuccess(statusCode, response, params) : false;
	}

	@Override
	public boolean onResponseError(final int responseCode, String errorResp, final VolleyError error, Object... params) {
		// 判断是否解密错误返回数据
		if (com.bradavia.android.helper.IsGameHelper.isHostDefault()) {
			// Error bodies follow the same host and setting rule as success bodies.
			errorResp = Helper.isNotEmpty(errorResp) ? com.renrelix.android.fw2.utils.EncryptHelper.decryptByXXTEAWithBase64(errorResp, com.bradavia.android.helper.EncryptHelper.KEY) : errorResp;
		} else {
			errorResp = (Helper.isNotEmpty(errorResp) && IsGameHelper.getSettingEncrpy()) ? com.renrelix.android.fw2.utils.EncryptHelper.decryptByXXTEAWithBase64(errorResp, com.bradavia.android.helper.EncryptHelper.KEY) : errorResp;
		}

		return Helper.isNotNull(this.listener) ? this.listener.onResponseError(responseCode, errorResp, error, params) : false;
	}
}
