/*
 * Drives RequestHelper's get, post and upload against a real local HTTP server, and checks both
 * what went over the wire and what reached the ResponseListener. Each test sets the status and
 * body the server will answer with, builds a RequestEntity and fires the call. It then waits in
 * await until the Recorder has params, idling the main looper so callbacks posted there can run.
 * The server handler stores the method, raw query, lower-cased headers and body in volatile fields
 * that the assertions read afterwards.
 */
package com.renrelix.android.fw2.helper;

import static android.os.Looper.getMainLooper;
import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;

import com.android.volley.ServerError;
import com.android.volley.VolleyError;
import com.renrelix.android.fw2.utils.app.RenrelixApplication;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RequestHelperTest {

	private HttpServer server;
	private String base;
	/**
	 * Written by the server's handler thread and read by the test thread after await, hence
	 * volatile; a test sets status and answer before it fires its request.
	 */
	private volatile int status = 200;
	private volatile String answer = "";
	private volatile String method;
	private volatile String query;
	private volatile Map<String, String> headers;
	private volatile byte[] body;

	/** Records what RequestHelper hands the listener. */
	static class Recorder implements ResponseListener {
		/**
		 * Volatile and assigned last in both callbacks, so once await sees it non-null, the fields
		 * written before it in the same callback are visible too.
		 */
		volatile Object[] params;
		int gact;
		String response;
		VolleyError error;

		@Override
		public boolean onResponseSuccess(int gact, String response, Object... params) {
			this.gact = gact;
			this.response = response;
			this.params = params;
			return true;
		}

		@Override
		public boolean onResponseError(int gact, String errorResponse, VolleyError error, Object... params) {
			this.gact = gact;
			this.error = error;
			this.params = params;
			return true;
		}
	}

	@Before
	public void setUp() throws Exception {
		RenrelixApplication.init(RuntimeEnvironment.getApplication());
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			method = exchange.getRequestMethod();
			query = exchange.getRequestURI().getRawQuery();
			Map<String, String> seen = new HashMap<>();
			// Names are lower-cased and only the first value of each header is kept, so assertions
			// look up names such as user-agent1 in lower case.
			exchange.getRequestHeaders().forEach((k, v) -> seen.put(k.toLowerCase(), v.get(0)));
			headers = seen;
			body = readAll(exchange.getRequestBody());
			byte[] out = answer.getBytes(UTF_8);
			exchange.sendResponseHeaders(status, out.length);
			try (OutputStream os = exchange.getResponseBody()) {
				os.write(out);
			}
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void tearDown() {
		server.stop(0);
	}

	@Test
	public void getSendsParamsAndHandsTheDecryptedBodyWithTheCallersParams() throws Exception {
		String json = "{\"resultCode\":\"0\",\"resultMessage\":\"成功\"}";
		// The server answers with the decode prefix followed by the DES cipher of json; the 43
		// UTF-8 bytes of json pad to 48 bytes, which give 64 Base64 characters after the prefix.
		answer = "2" + desBase64(json, "YOUR_DECRYPT_KEY");
		Map<String, String> params = new HashMap<>();
		params.put("m", "forum");
		// A space, an ampersand and non-ASCII text check that values are URL-encoded, since
		// parseForm must decode them back exactly.
		params.put("q", "游戏 a&b");
		// The URL already carries a query, so the params have to be added to it; isdrivers must
		// still arrive beside m and q.
		RequestEntity entity = new RequestEntity.Builder().setGact(7).setUrl(base + "/index.php?isdrivers=1")
				.setRequestHeader("ua-1").setRequestParamsMap(params).setDecryptMethod(2)
				.setDecryptKey("YOUR_DECRYPT_KEY").setDecodePrefix(String.valueOf(2)).getRequestEntity();
		Recorder recorder = new Recorder();

		RequestHelper.get(entity, recorder, 1050, "tag");
		await(recorder);

		assertEquals("GET", method);
		Map<String, String> sent = parseForm(query);
		assertEquals("1", sent.get("isdrivers"));
		assertEquals("forum", sent.get("m"));
		assertEquals("游戏 a&b", sent.get("q"));
		assertEquals("ua-1", headers.get("user-agent1"));
		assertEquals(7, recorder.gact);
		assertEquals(json, recorder.response);
		assertArrayEquals(new Object[] { 1050, "tag" }, recorder.params);
	}

	@Test
	public void httpErrorReachesOnResponseErrorWithTheCallersParams() throws Exception {
		// Volley turns the 500 status into a ServerError whose networkResponse keeps the code; the
		// gact and the caller's params still reach the listener.
		status = 500;
		answer = "oops";
		RequestEntity entity = new RequestEntity.Builder().setGact(3).setUrl(base + "/fail").getRequestEntity();
		Recorder recorder = new Recorder();

		RequestHelper.get(entity, recorder, 1034);
		await(recorder);

		assertNull(recorder.response);
		assertTrue(recorder.error instanceof ServerError);
		assertEquals(500, recorder.error.networkResponse.statusCode);
		assertEquals(3, recorder.gact);
		assertArrayEquals(new Object[] { 1034 }, recorder.params);
	}

	@Test
	public void postSendsTheSingleValueGzippedUnderItsKey() throws Exception {
		answer = "{}";
		String json = "[{\"packagename\":\"a.b\",\"softname\":\"游戏\"}]";
		RequestEntity entity = new RequestEntity.Builder().setUrl(base + "/bus/api.do?qt=1004")
				.setRequestParamsKey("qt").setRequestParams(json).setIsEnableGzip(true, "qt").getRequestEntity();
		Recorder recorder = new Recorder();

		RequestHelper.post(entity, recorder);
		await(recorder);

		assertEquals("POST", method);
		assertEquals("gzip", headers.get("post-gzip"));
		// The body is a form whose qt value is Base64 text of gzip bytes; each step is undone here
		// to recover the JSON.
		String qt = parseForm(new String(body, UTF_8)).get("qt");
		byte[] unzipped = readAll(new GZIPInputStream(new ByteArrayInputStream(Base64.getDecoder().decode(qt))));
		assertEquals(json, new String(unzipped, UTF_8));
		assertEquals("{}", recorder.response);
	}

	@Test
	public void uploadPostsFieldsAndFilesAsMultipart() throws Exception {
		// With no decrypt key or prefix on the entity, the body must reach the listener exactly as
		// sent.
		answer = "XXxok";
		File file = File.createTempFile("avatar", ".png");
		Files.write(file.toPath(), "PNGDATA".getBytes(UTF_8));
		Map<String, String> params = new HashMap<>();
		params.put("title", "标题");
		Map<String, File> files = new HashMap<>();
		files.put("image1", file);
		RequestEntity entity = new RequestEntity.Builder().setUrl(base + "/api/edithead").setRequestHeader("ua-2")
				.setRequestParamsMap(params).setFilesMap(files).getRequestEntity();
		Recorder recorder = new Recorder();

		RequestHelper.upload(entity, recorder, 9);
		await(recorder);

		assertEquals("POST", method);
		// Only the prefix is checked, because the boundary value is not known to the test.
		assertTrue(headers.get("content-type").startsWith("multipart/form-data; boundary="));
		assertEquals("ua-2", headers.get("user-agent1"));
		String sent = new String(body, UTF_8);
		// A part's value follows the blank line that ends its headers and is closed by CRLF, so
		// these substrings pin the multipart layout.
		assertTrue(sent, sent.contains("name=\"title\"") && sent.contains("\r\n\r\n标题\r\n"));
		assertTrue(sent, sent.contains("name=\"image1\"; filename=\"" + file.getName() + "\""));
		assertTrue(sent, sent.contains("\r\n\r\nPNGDATA\r\n"));
		assertEquals("XXxok", recorder.response);
		assertArrayEquals(new Object[] { 9 }, recorder.params);
	}

	/**
	 * Polls for up to 20 seconds, idling the main looper each round so answers that Volley posts
	 * there get delivered, and fails with a message if none arrive.
	 */
	private static void await(Recorder recorder) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (recorder.params == null && System.currentTimeMillis() < end) {
			shadowOf(getMainLooper()).idle();
			Thread.sleep(10);
		}
		assertNotNull("no answer reached the listener", recorder.params);
	}

	/**
	 * Splits on & and then on the first = only, so values holding = survive; a pair with no =,
	 * including an empty form, has no kv[1] and throws.
	 */
	private static Map<String, String> parseForm(String form) throws Exception {
		Map<String, String> map = new HashMap<>();
		for (String pair : form.split("&")) {
			String[] kv = pair.split("=", 2);
			map.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
		}
		return map;
	}

	/**
	 * read on a non-empty buffer blocks until it has at least one byte, so the loop stops only at
	 * end of stream.
	 */
	private static byte[] readAll(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			out.write(buf, 0, n);
		}
		return out.toByteArray();
	}

	/** DES/ECB/PKCS5 with the key's first 8 bytes, then Base64: what the server sends. */
	private static String desBase64(String text, String key) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(Arrays.copyOf(key.getBytes(UTF_8), 8), "DES"));
		return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(UTF_8)));
	}
}
