/*
 * Runs the login and thread-posting requests the app builds, under Robolectric, against a
 * BackendServer opened fresh for each test and reached through the JVM's HTTP proxy settings. Each
 * helper builds a RequestEntity and hands a listener to RequestHelper through send, which idles
 * the main looper until Volley answers. The reply is then parsed with JsonHelper. The posting test
 * depends on login: the signed-in user agent is built from the user id, nickname and bbsid that
 * login returns.
 */
package backend;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.android.volley.VolleyError;
import com.bradavia.android.data.CurrentUser;
import com.bradavia.android.entity.BaseRespEntity;
import com.bradavia.android.entity.PostThreadReqEntity;
import com.bradavia.android.entity.response.ForumPostRespEntity;
import com.bradavia.android.entity.response.LoginRespEntity;
import com.bradavia.android.entity.response.PostEntity;
import com.bradavia.android.helper.UserAgentHelper;
import com.renrelix.android.fw2.helper.RequestEntity;
import com.renrelix.android.fw2.helper.RequestHelper;
import com.renrelix.android.fw2.helper.ResponseListener;
import com.renrelix.android.fw2.utils.EncryptHelper;
import com.renrelix.android.fw2.utils.JsonHelper;
import com.renrelix.android.fw2.utils.app.RenrelixApplication;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.function.Consumer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's login and posting jobs against the backend stand-in, sent as the screens send them
 * (RequestHelper through the proxy settings) and read into the entities the screens read.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BackendJobsTest {

	private BackendServer server;

	@Before
	public void setUp() throws Exception {
		RenrelixApplication.init(RuntimeEnvironment.getApplication());
		// Port 0 is passed, and the port in use is read back with getPort for the proxy setting.
		server = BackendServer.start(0);
		// These are standard Java networking properties: HttpURLConnection sends plain HTTP
		// through this proxy, so the example hosts in the URLs reach the local server.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
	}

	@After
	public void tearDown() {
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		server.stop();
	}

	@Test
	public void loginWithTheRightPasswordGivesTheUserAndWithAWrongOneTheError() throws Exception {
		LoginRespEntity ok = login("xiaoming", "123456");
		assertEquals("0", ok.getResultCode());
		assertEquals("小明", ok.getCurrentUser().getNickname());
		assertEquals("1", ok.getCurrentUser().getBbsid());

		LoginRespEntity wrong = login("xiaoming", "1234567");
		// Only that the code is not "0" is checked, so any error code passes; the message is what
		// pins the failure.
		assertFalse("0".equals(wrong.getResultCode()));
		assertEquals("用户名或密码错误", wrong.getResultMessage());
	}

	@Test
	public void aPostedThreadShowsInItsPlateListOnlyWhenSignedIn() throws Exception {
		// Without login the default user agent carries no user, and the backend answers -11
		// instead of storing the thread.
		BaseRespEntity anonymous = postThread(UserAgentHelper.getUserAgent1(), "游客的帖子");
		assertEquals("-11", anonymous.getResultCode());

		CurrentUser user = login("xiaoming", "123456").getCurrentUser();
		// The user agent carries userid, nickname and bbsid from the login answer; the remaining
		// arguments are left 0, empty or null.
		String userAgent = UserAgentHelper.getUserAgent1(0, user.getUserid(), "", user.getNickname(), null, null, null, null,
				user.getBbsid());
		assertEquals("0", postThread(userAgent, "黑洞终于过了").getResultCode());

		Map<String, String> params = new HashMap<>();
		params.put("a", "ThreadList");
		params.put("m", "thread");
		// fid 11 and typeid 1 are the ones postThread sets, so the list read here is the plate the
		// thread went to.
		params.put("fid", "11");
		params.put("typeid", "1");
		params.put("limit", "1");
		params.put("nums", "20");
		RequestEntity list = new RequestEntity.Builder().setUrl("http://api.example/index.php?isdrivers=1").setRequestHeader(userAgent)
				.setRequestParamsMap(params).setDecryptMethod(2).setDecryptKey("YOUR_DECRYPT_KEY").setDecodePrefix(String.valueOf(2))
				.getRequestEntity();
		ForumPostRespEntity posts = JsonHelper.fromJson(send(l -> RequestHelper.get(list, l)), ForumPostRespEntity.class);

		// Index 0 must be the newest post; the loop then checks that the refused guest title
		// appears nowhere in the page.
		PostEntity newest = posts.getForumDatas().getPosts().get(0);
		assertEquals("黑洞终于过了", newest.getTitle());
		assertEquals("小明", newest.getPostUser().getUserName());
		for (PostEntity post : posts.getForumDatas().getPosts()) {
			assertFalse("游客的帖子".equals(post.getTitle()));
		}
	}

	/** The login of UserToLoginFragment: the user centre's simply encoded "par" and answer. */
	private static LoginRespEntity login(String name, String password) throws Exception {
		JSONObject json = new JSONObject();
		json.put("username", name);
		// The password goes as its MD5, and the whole JSON is encoded into the single par
		// parameter; the reply is decoded the same way before parsing.
		json.put("Password", EncryptHelper.encryptByMD5(password));
		Map<String, String> params = new HashMap<>();
		params.put("par", EncryptHelper.simpleEncode("", 3, json.toString()));
		RequestEntity entity = new RequestEntity.Builder().setUrl("http://ucenter.portal.example/api/login")
				.setRequestHeader(UserAgentHelper.getUserAgent1()).setRequestParamsMap(params).getRequestEntity();
		String response = send(l -> RequestHelper.get(entity, l));
		LoginRespEntity login = JsonHelper.fromJson(EncryptHelper.simpleDecode("", 3, response), LoginRespEntity.class);
		assertNotNull(response, login);
		return login;
	}

	/** The thread upload of ForumPostingFragment (BbsBaseFragment.upload: the entity's JSON fields as parts). */
	private static BaseRespEntity postThread(String userAgent, String title) throws Exception {
		PostThreadReqEntity thread = new PostThreadReqEntity.Builder().setA("AddThread").setFid("11").setM("thread").setTitle(title)
				.setContent("护盾升到三级就好了").setTypeID("1").getPostThreadReqEntity();
		// Each top-level field of the entity's JSON becomes a parameter of the same name, its
		// value turned to text with String.valueOf.
		JSONObject json = new JSONObject(JsonHelper.toJson(thread));
		Map<String, String> params = new HashMap<>();
		for (Iterator<String> keys = json.keys(); keys.hasNext();) {
			String key = keys.next();
			params.put(key, String.valueOf(json.opt(key)));
		}
		RequestEntity entity = new RequestEntity.Builder().setGact(1000).setUrl("http://forum-api.example/index.php?isdrivers=1")
				.setRequestHeader(userAgent).setRequestParamsMap(params).setDecryptKey("YOUR_DECRYPT_KEY")
				.setDecodePrefix(String.valueOf(2)).setDecryptMethod(2).getRequestEntity();
		return JsonHelper.fromJson(send(l -> RequestHelper.upload(entity, l)), BaseRespEntity.class);
	}

	/** Sends through the listener given to the request and idles the main looper until Volley delivers. */
	private static String send(Consumer<ResponseListener> request) throws InterruptedException {
		// A one-element array lets the anonymous listener hand the answer back while the captured
		// local stays effectively final.
		String[] answer = new String[1];
		request.accept(new ResponseListener() {
			@Override
			public boolean onResponseSuccess(int gact, String response, Object... params) {
				answer[0] = response;
				return true;
			}

			@Override
			public boolean onResponseError(int gact, String errorResponse, VolleyError error, Object... params) {
				// An error is stored with this prefix so the wait loop ends at once and the
				// assertion below fails.
				answer[0] = "error: " + error;
				return true;
			}
		});
		// The wait lasts up to 20 seconds: each round idles the main looper, where Volley delivers
		// callbacks, then sleeps 10 ms so the network thread can progress.
		long end = System.currentTimeMillis() + 20000;
		while (answer[0] == null && System.currentTimeMillis() < end) {
			shadowOf(getMainLooper()).idle();
			Thread.sleep(10);
		}
		// Fails both on a timeout, where the answer is still null, and on an error answer.
		assertTrue("no answer", answer[0] != null && !answer[0].startsWith("error"));
		return answer[0];
	}
}
