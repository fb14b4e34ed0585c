/*
 * Response handler that clears the stored SPM records through DbSpmHelper only when the JSON body
 * parses to a BaseRespEntity whose result code is the string "0".
 */
package unnamed;

import com.android.volley.VolleyError;
import com.bradavia.android.entity.BaseRespEntity;
import com.bradavia.android.helper.DbSpmHelper;
import com.renrelix.android.fw2.helper.ResponseListener;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;

/**
 * 请求成功后清空所有行为记录
 */
public final class DeleteSpmRecordResponseListener implements ResponseListener {

	final DbSpmHelper helper;

	public DeleteSpmRecordResponseListener(DbSpmHelper helper) {
		this.helper = helper;
	}

	@Override
	public boolean onResponseSuccess(int statusCode, String response, Object... params) {
		BaseRespEntity entity = JsonHelper.fromJson(response, BaseRespEntity.class);
		if (!Helper.isNull(entity)) {
			if ("0".equals(entity.getResultCode())) {
				this.helper.deleteAllSpmRecord();
			}
		}
		// Returns true even when parsing yields null or the code is not "0"; in those cases the
		// records stay in place.
		return true;
	}

	@Override
	public boolean onResponseError(int responseCode, String errorResp, VolleyError error, Object... params) {
		// Errors leave the records untouched and return false.
		return false;
	}
}
