/*
 * Exchanges a WeChat authorization code for an access token on a background thread. run formats
 * the code into the token URL and sends a GET. On a 200 response it parses the body as JSON and
 * posts WechatLoginSuccessTask, with the four token fields, to the UI thread through
 * activity.runOnUiThread. Any other status, or any thrown exception, posts WechatLoginFailTask
 * instead.
 */
package unnamed;

import android.app.Activity;

import com.bradavia.android.fragment.UserToLoginFragment;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.json.JSONObject;

public class WechatTokenFetchTask implements Runnable {

	final UserToLoginFragment	fragment;
	final Activity				activity;
	final String				authCode;

	public WechatTokenFetchTask(UserToLoginFragment fragment, String authCode, Activity activity) {
		this.fragment = fragment;
		this.authCode = authCode;
		this.activity = activity;
	}

	@Override
	public void run() {
		// 微信登录
		String url = String
				.format("https://api.weixin.qq.com/sns/oauth2/access_token?appid=YOUR_WECHAT_APP_ID&secret=YOUR_WECHAT_APP_SECRET&code=%s&grant_type=authorization_code",
						this.authCode);
		HttpGet httpGet = new HttpGet(url);
		DefaultHttpClient httpClient = new DefaultHttpClient();

		try {
			HttpResponse httpResponse = httpClient.execute(httpGet);
			// 判断返回状态码是否为200
			if (httpResponse.getStatusLine().getStatusCode() == 200) {
				// 获取返回数据
				// 微信终端返回json数据
				String result = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
				// A 200 body that is not a JSON object throws JSONException here, and the catch
				// below turns it into the failure task.
				JSONObject json = new JSONObject(result);

				// 获取JSON数据中的属性值
				String access_token = json.optString("access_token");
				String openid = json.optString("openid");
				String expires_in = json.optString("expires_in");
				String refresh_token = json.optString("refresh_token");

				activity.runOnUiThread(new WechatLoginSuccessTask(this,
						access_token, openid, expires_in, refresh_token));

			} else {
				activity.runOnUiThread(new WechatLoginFailTask(this));
			}

		} catch (Exception e) {
			// Network and JSON exceptions are printed and post the failure task.
			e.printStackTrace();
			activity.runOnUiThread(new WechatLoginFailTask(this));

		} finally {
			// Shuts the client down on every path, after the UI task has been posted.
			httpClient.getConnectionManager().shutdown();
		}
	}
}
