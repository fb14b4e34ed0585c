package com.renrelix.android.fw2.helper;

import android.util.Base64;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.bradavia.android.helper.UserAgentHelper;
import com.renrelix.android.fw2.helper.encrypt.RenrelixEncryption;
import com.renrelix.android.fw2.utils.Helper;
import com.renrelix.android.fw2.utils.PreferencesHelper;
import com.renrelix.android.fw2.utils.app.RenrelixApplication;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

import unnamed.BackupDomainResponseListener;
import unnamed.DeviceInfoResponseListener;
import unnamed.ErrorDispatchListener;
import unnamed.RequestEntityMultiPartRequest;
import unnamed.SuccessDispatchListener;

/**
 * Sends RequestEntity requests over Volley. Answers reach the ResponseListener on the main thread
 * (Volley's delivery) through SuccessDispatchListener, which decodes the body as the entity says,
 * and ErrorDispatchListener; the caller's params are passed through.
 */
public final class RequestHelper {

	private static final String LOG_TAG = "RequestHelper";

	/** The framework's own server, where the device is registered and the backup domain is asked. */
	private static final String ORIGINAL_MASTER_NAME = "master.example";

	private static final String CONFIG_PREFERENCES = "project_config_preferences";

	private static final int TIMEOUT_MS = 15000;

	private static String defaultMasterName = ORIGINAL_MASTER_NAME;

	private static RequestQueue requestQueue;

	private RequestHelper() {
	}

	/** GET of the url with the parameters in its query. */
	public static void get(RequestEntity entity, ResponseListener listener, Object... params) {
		add(new EntityRequest(Request.Method.GET, entity, listener, params));
	}

	/** POST of the parameters as a form. */
	public static void post(RequestEntity entity, ResponseListener listener, Object... params) {
		add(new EntityRequest(Request.Method.POST, entity, listener, params));
	}

	/** Multipart POST of the parameters and the entity's files. */
	public static void upload(RequestEntity entity, ResponseListener listener, Object... params) {
		add(new RequestEntityMultiPartRequest(entity.getUrl(), new SuccessDispatchListener(listener, entity, params),
				new ErrorDispatchListener(listener, entity, params), entity));
	}

	public static String getLogTag() {
		return LOG_TAG;
	}

	public static String getUserAgent1() {
		return UserAgentHelper.getUserAgent1();
	}

	/** 0 no network, 1 Wi-Fi, 2 mobile. */
	public static int getNetWorkType() {
		return UserAgentHelper.getNetWorkType();
	}

	public static String getBssid() {
		return UserAgentHelper.getBssid();
	}

	public static String getOriginalMasterName() {
		return ORIGINAL_MASTER_NAME;
	}

	/** The framework server's host from now on (ErrorDispatchListener switches it on a server error). */
	public static void setDefaultMasterName(String masterName) {
		defaultMasterName = masterName;
	}

	/**
	 * Sends this device's User-Agent1 once: DeviceInfoResponseListener marks it sent on success,
	 * and later calls send nothing.
	 */
	public static void requestDeviceRegistration(String userAgent1) {
		if (PreferencesHelper.getInstance(CONFIG_PREFERENCES).getBoolean("KEY_DEVICE_INFO_SENDED")) {
			return;
		}
		get(new RequestEntity.Builder().setUrl("http://" + defaultMasterName + "/device/register")
				.setRequestHeader(userAgent1).getRequestEntity(), new DeviceInfoResponseListener(null));
	}

	private static synchronized void add(Request<?> request) {
		if (requestQueue == null) {
			requestQueue = Volley.newRequestQueue(RenrelixApplication.getInstance());
			// The first use asks the original server for a backup domain, which
			// BackupDomainResponseListener keeps for ErrorDispatchListener.
			Request<?> backup = new EntityRequest(Request.Method.GET, new RequestEntity.Builder()
					.setUrl("http://" + ORIGINAL_MASTER_NAME + "/domain/backup").getRequestEntity(),
					new BackupDomainResponseListener(null), new Object[0]);
			backup.setShouldCache(false);
			requestQueue.add(backup);
		}
		request.setShouldCache(false);
		request.setRetryPolicy(new DefaultRetryPolicy(TIMEOUT_MS, 0, 1f));
		requestQueue.add(request);
	}

	/** Headers of the entity: its header map if not empty, else its single header. */
	static Map<String, String> headersOf(RequestEntity entity) {
		Map<String, String> headers = new HashMap<String, String>();
		if (Helper.isNotEmpty(entity.getRequestHeaderMap())) {
			headers.putAll(entity.getRequestHeaderMap());
		} else if (Helper.isNotEmpty(entity.getRequestHeaderKey()) && Helper.isNotNull(entity.getRequestHeader())) {
			headers.put(entity.getRequestHeaderKey(), entity.getRequestHeader());
		}
		if (entity.isEnableGzip() && !headers.containsKey("post-gzip")) {
			headers.put("post-gzip", "gzip");
		}
		return headers;
	}

	/**
	 * Parameters as sent: the map, or the single value under the params key; each value through
	 * RenrelixEncryption.encryptImpl unless posted directly, the gzip key's value gzipped and
	 * Base64.
	 */
	static Map<String, String> paramsOf(RequestEntity entity) {
		Map<String, String> params = new HashMap<String, String>();
		Map<String, String> source = entity.getRequestParamsMap();
		if (Helper.isNull(source)) {
			source = new HashMap<String, String>();
			if (Helper.isNotNull(entity.getRequestParamsKey()) && Helper.isNotNull(entity.getRequestParams())) {
				source.put(entity.getRequestParamsKey(), entity.getRequestParams());
			}
		}
		for (Map.Entry<String, String> param : source.entrySet()) {
			String value = param.getValue() == null ? "" : param.getValue();
			if (!entity.isPostDirectly()) {
				value = RenrelixEncryption.encryptImpl(entity, value);
			}
			if (entity.isEnableGzip() && param.getKey().equals(entity.getGzipParamsKey())) {
				value = gzipBase64(value);
			}
			params.put(param.getKey(), value);
		}
		return params;
	}

	private static String gzipBase64(String value) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			GZIPOutputStream gzip = new GZIPOutputStream(bytes);
			gzip.write(value.getBytes(StandardCharsets.UTF_8));
			gzip.close();
			return Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	/** The url with the parameters added to its query. */
	static String urlWithParams(String url, Map<String, String> params) {
		StringBuilder sb = new StringBuilder(url);
		char separator = url.indexOf('?') < 0 ? '?' : '&';
		try {
			for (Map.Entry<String, String> param : params.entrySet()) {
				sb.append(separator).append(URLEncoder.encode(param.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(param.getValue(), "UTF-8"));
				separator = '&';
			}
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}

	/** GET or form POST of a RequestEntity, answered with the body as text (UTF-8 unless the server says). */
	private static final class EntityRequest extends Request<String> {

		private final RequestEntity entity;
		private final Response.Listener<String> listener;
		private final Map<String, String> params;

		@SuppressWarnings("unchecked")
		EntityRequest(int method, RequestEntity entity, ResponseListener listener, Object[] params) {
			this(method, entity, paramsOf(entity), new SuccessDispatchListener(listener, entity, params),
					new ErrorDispatchListener(listener, entity, params));
		}

		private EntityRequest(int method, RequestEntity entity, Map<String, String> params,
				Response.Listener<String> listener, Response.ErrorListener errorListener) {
			super(method, method == Method.GET ? urlWithParams(entity.getUrl(), params) : entity.getUrl(), errorListener);
			this.entity = entity;
			this.listener = listener;
			this.params = params;
		}

		@Override
		public Map<String, String> getHeaders() {
			return headersOf(entity);
		}

		@Override
		protected Map<String, String> getParams() {
			return params;
		}

		@Override
		protected Response<String> parseNetworkResponse(NetworkResponse response) {
			String text;
			try {
				text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
			} catch (UnsupportedEncodingException e) {
				text = new String(response.data, StandardCharsets.UTF_8);
			}
			return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
		}

		@Override
		protected void deliverResponse(String response) {
			listener.onResponse(response);
		}
	}
}
