package com.bradavia.android;

import android.util.Log;

import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.helper.RequestEntity;
import com.renrelix.android.fw2.helper.RequestHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class BbsBaseFragment extends BaseFragment {
	// Posts data to the url provided. 上传数据
	public void upload(int gact, String url, Object paramsBean, boolean isSetImageKey, String... imagePaths) {
		// Parameters come from the bean's JSON fields. A null bean gives an empty map, never null.
		HashMap<String, String> mHashMap = toParamMap(paramsBean);
		RequestEntity.Builder builder = new RequestEntity.Builder().setGact(gact).setUrl(url)
				.setRequestHeader(ProjectHelper.getUserAgent1())
				.setRequestParamsMap(mHashMap)
				.setDecryptKey("YOUR_DECRYPT_KEY").setDecodePrefix(String.valueOf(2))
				.setDecryptMethod(2);
		if (Helper.isNotEmpty(imagePaths)) {
			HashMap<String, File> mfilemap = new HashMap<String, File>();
			int length = imagePaths.length;
			// 如为单文件上传
			if (length == 1) {
				// A single image goes under "image" or "image1", depending on isSetImageKey.
				// Several images are always keyed in order, e.g. three paths give image1, image2,
				// image3.
				mfilemap.put(isSetImageKey ? "image" : "image1", new File(imagePaths[0]));
			} else {
				for (int i = 0; i < length; i++) {
					String key = String.format("image%s", (i + 1));
					mfilemap.put(key, new File(imagePaths[i]));
				}
			}
			builder.setFilesMap(mfilemap);
		}
		RequestHelper.upload(builder.getRequestEntity(), this);
	}

	/**
	 * Flattens the bean through JSON into a string map. Each top-level value becomes its
	 * String.valueOf form, so nested objects arrive as JSON text and a JSON null as "null".
	 */
	private HashMap<String, String> toParamMap(Object paramsBean) {
		// 不管如何，必须构造一个空的map
		HashMap<String, String> map = new HashMap<String, String>();
		if (!Helper.isNull(paramsBean)) {
			String jsonParams = JsonHelper.toJson(paramsBean);
			if (Helper.isNotEmpty(jsonParams)) {
				JSONObject json = null;
				try {
					json = new JSONObject(jsonParams);
				} catch (JSONException e) {
					Log.e(getClass().getName(), "========'jsonParams' is NOT a json string========");
					// Unparsable JSON is logged and treated as an empty object, so the request
					// still goes out, just without parameters.
					json = new JSONObject();
				}
				Iterator<String> it = json.keys();
				while (it.hasNext()) {
					String key = it.next();
					Object value = json.opt(key);
					map.put(key, String.valueOf(value));
				}
			}
		}
		return map;
	}
}
