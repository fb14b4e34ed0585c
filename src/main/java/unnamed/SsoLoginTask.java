/*
 * Runs the single sign-on request on a background thread and sends the outcome back to the UI. run
 * builds a GET that carries the given parameter. On a 200 response it decodes the body with
 * JsonHelper.simpleDecode and maps it to LoginRespEntity. A result code of 0 stores the user in
 * CurrentUser, sends the login broadcast, sets user cookies, closes the progress dialog, sends two
 * local broadcasts and opens HomeActivity. Failures post LoginFailTask or SsoLoginNullTask through
 * activity.runOnUiThread.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.bradavia.android.activity.HomeActivity;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.entity.response.LoginRespEntity;
import com.bradavia.android.fragment.UserToLoginFragment;
import com.bradavia.android.helper.ProjectHelper;
import com.renrelix.android.fw2.helper.RequestHelper;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.JsonHelper;

import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class SsoLoginTask implements Runnable {

	final UserToLoginFragment	fragment;
	/**
	 * Used only to post UI work through runOnUiThread; every other call goes through
	 * fragment.getActivity().
	 */
	final Activity				activity;
	/**
	 * Placed by String.format into the par query value, after a fixed prefix.
	 */
	final String				ssoParam;

	public SsoLoginTask(UserToLoginFragment fragment, String ssoParam, Activity activity) {
		this.fragment = fragment;
		this.ssoParam = ssoParam;
		this.activity = activity;
	}

	@Override
	public void run() {

		String url = String.format("https://udb.site.example/api2/auth/SSOLogin?par=0%s",
				this.ssoParam);
		HttpGet httpget = new HttpGet(url);
		httpget.addHeader("User-Agent1", RequestHelper.getUserAgent1());

		DefaultHttpClient httpClient = new DefaultHttpClient();
		try {

			// This call blocks until the response arrives, so run must not be called on the UI
			// thread.
			HttpResponse httpResp = httpClient.execute(httpget);
			// 判断返回状态码是否为200
			if (httpResp.getStatusLine().getStatusCode() == 200) {

				String result = EntityUtils.toString(httpResp.getEntity(), "UTF-8");
				// An empty body shows the login failure toast.
				if (!Helper.isEmpty(result)) {
					String decodeResult = JsonHelper.simpleDecode("0", 0, result);
					LoginRespEntity entity = JsonHelper.fromJson(decodeResult, LoginRespEntity.class);
					if (Helper.isNull(entity)) {
						this.activity.runOnUiThread(new SsoLoginNullTask(this));
						return;
					}
					// A result code that is not numeric throws NumberFormatException, which the
					// catch below reports as a login failure. Any non-zero code shows the login
					// failure toast.
					if (Integer.parseInt(entity.getResultCode()) == 0) {
						// 登录成功
						CurrentUser.getInstance().born(entity.getCurrentUser());
						ProjectHelper.sendBroadcastGameMasterLogin(this.fragment.getActivity(),
								entity.getCurrentUser());
						//向cookie中存储用户信息 
						ProjectHelper.setUserInfoCookies("http://site.example/", this.fragment.getActivity());
						// Posted, not awaited: the dialog may close after the broadcasts and the
						// HomeActivity start that follow.
						this.activity.runOnUiThread(new DismissProgressTask(this));
						LocalBroadcastManager.getInstance(this.fragment.getActivity()).sendBroadcast(
								new Intent("CHANGE_USER_BLOCK"));
						LocalBroadcastManager.getInstance(this.fragment.getActivity()).sendBroadcast(
								new Intent("UPDATE_FORUM_USER_INFO"));
						//直接跳转到首页
						Intent intent = new Intent(this.fragment.getActivity(), HomeActivity.class);
						this.fragment.getActivity().startActivity(intent);
					}
					else {
						this.activity.runOnUiThread(new LoginFailTask(this));
					}
				}
				else {
					this.activity.runOnUiThread(new LoginFailTask(this));
				}
			}
			else {
				// A non-200 response shows the login failure toast.
				this.activity.runOnUiThread(new LoginFailTask(this));
			}
		} catch (Exception e) {
			e.printStackTrace();
			this.activity.runOnUiThread(new LoginFailTask(this));
		} finally {
			// Runs on every exit, including the early return for a null entity, so the client's
			// connections are always shut down.
			httpClient.getConnectionManager().shutdown();
		}
	}
}
