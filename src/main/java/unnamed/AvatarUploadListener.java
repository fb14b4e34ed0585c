/*
 * Handles the server reply to an avatar upload on the logged-in user fragment. Both callbacks
 * first dismiss the progress dialog. On a confirmed success it shows a toast, posts an
 * AvatarImageUpdater to redraw the avatar, stores imageUrl on CurrentUser and, when the fragment's
 * type list contains "12", asks the fragment to finish a task. Every path returns false.
 */
package unnamed;

import android.widget.Toast;

import com.android.volley.VolleyError;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.fragment.UserBlockLoginedFragment;
import com.renrelix.android.fw2.helper.ResponseListener;
import com.renrelix.android.fw2.utils.Helper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 头像上传接口
 */
public class AvatarUploadListener implements ResponseListener {
	final UserBlockLoginedFragment fragment;
	final String imageUrl;

	public AvatarUploadListener(UserBlockLoginedFragment userBlockHelper, String imageUrl) {
		this.fragment = userBlockHelper;
		this.imageUrl = imageUrl;
	}

	@Override
	public boolean onResponseSuccess(int requestId, String response, Object... items) {
		UserBlockLoginedFragment.accessDismissProgress(fragment);

		boolean isSuc = false;
		try {
			// The first three characters are dropped before Base64 decoding and JSON parsing; a
			// body that fails to parse throws JSONException, leaves isSuc false and takes the
			// failure path below.
			JSONObject json = new JSONObject(Helper.decodeToStringByBase64(response.substring(3)));
			// opt returns the raw value, so only a string "0" counts as success.
			isSuc = "0".equals(json.opt("ResultCode"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// 判断是否上传成功
		if (!isSuc) {
			Toast.makeText(fragment.getActivity(), "上传失败，请重试！", Toast.LENGTH_SHORT).show();
			return false;
		}
		Toast.makeText(fragment.getActivity(), "上传成功", Toast.LENGTH_SHORT).show();

		// 更新头像
		UserBlockLoginedFragment.getAvatarView(fragment).postDelayed(new AvatarImageUpdater(this), 200);

		// 更新头像地址
		CurrentUser.getInstance().setProfileimageurl(imageUrl);

		// 判断任务状态
		if (Helper.isNotEmpty(UserBlockLoginedFragment.getTypeList(fragment)) && UserBlockLoginedFragment.getTypeList(fragment).contains("12")) {
			UserBlockLoginedFragment.accessRequestFinishTask(fragment);
		}
		return false;
	}

	@Override
	public boolean onResponseError(int requestId, String errorMsg, VolleyError error, Object... items) {
		UserBlockLoginedFragment.accessDismissProgress(fragment);
		Toast.makeText(fragment.getActivity(), "上传失败，请重试！", Toast.LENGTH_SHORT).show();
		return false;
	}
}
