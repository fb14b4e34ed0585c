package com.renrelix.android.fw2.helper;

import java.io.File;
import java.util.Map;

/**
 * What RequestHelper sends: url, header(s), parameters (a map, or one value under a key), files to
 * upload, and how the answer is decoded. Built with {@link Builder}.
 */
public class RequestEntity {

	/** Decrypt method: XXTEA with Base64. */
	public static final int DECRYPT_METHOD_XXTEA = 1;

	/** Decrypt method: DES with Base64, the default. */
	public static final int DECRYPT_METHOD_DES = 2;

	/** The header key that setRequestHeader(value) uses. */
	public static final String DEFAULT_HEADER_KEY = "User-Agent1";

	private int gact;
	private String url;
	private String requestHeaderKey = DEFAULT_HEADER_KEY;
	private String requestHeader;
	private Map<String, String> requestHeaderMap;
	private Map<String, String> requestParamsMap;
	private String requestParamsKey;
	private String requestParams;
	private Map<String, File> filesMap;
	private boolean isDecrypt = true;
	private String decryptKey;
	private int decryptMethod = DECRYPT_METHOD_DES;
	private String decodePrefix;
	private String encodePrefix;
	private boolean isEnableGzip;
	private String gzipParamsKey;
	private boolean isPostDirectly;

	public int getGact() {
		return gact;
	}

	public String getUrl() {
		return url;
	}

	public String getRequestHeaderKey() {
		return requestHeaderKey;
	}

	public String getRequestHeader() {
		return requestHeader;
	}

	public Map<String, String> getRequestHeaderMap() {
		return requestHeaderMap;
	}

	public Map<String, String> getRequestParamsMap() {
		return requestParamsMap;
	}

	public String getRequestParamsKey() {
		return requestParamsKey;
	}

	public String getRequestParams() {
		return requestParams;
	}

	public Map<String, File> getFilesMap() {
		return filesMap;
	}

	public boolean isDecrypt() {
		return isDecrypt;
	}

	public String getDecryptKey() {
		return decryptKey;
	}

	public int getDecryptMethod() {
		return decryptMethod;
	}

	public String getDecodePrefix() {
		return decodePrefix;
	}

	public String getEncodePrefix() {
		return encodePrefix;
	}

	public boolean isEnableGzip() {
		return isEnableGzip;
	}

	public String getGzipParamsKey() {
		return gzipParamsKey;
	}

	public boolean isPostDirectly() {
		return isPostDirectly;
	}

	/** None of its own (null): requests go through the JVM's proxy settings. */
	public String getProxyHost() {
		return null;
	}

	public int getProxyPort() {
		return 0;
	}

	/**
	 * Sets the fields of one RequestEntity; getRequestEntity() hands it out.
	 */
	public static class Builder {

		private final RequestEntity entity = new RequestEntity();

		/** The request's number, handed back as the first argument of the listener's calls. */
		public Builder setGact(int gact) {
			entity.gact = gact;
			return this;
		}

		public Builder setUrl(String url) {
			entity.url = url;
			return this;
		}

		/** One header, under "User-Agent1". Used when no header map is set. */
		public Builder setRequestHeader(String value) {
			entity.requestHeader = value;
			return this;
		}

		/** All headers; a non-empty map replaces the single header. */
		public Builder setRequestHeaderMap(Map<String, String> headerMap) {
			entity.requestHeaderMap = headerMap;
			return this;
		}

		/** The parameters; when null, the single value under the params key is sent. */
		public Builder setRequestParamsMap(Map<String, String> paramsMap) {
			entity.requestParamsMap = paramsMap;
			return this;
		}

		public Builder setRequestParamsKey(String key) {
			entity.requestParamsKey = key;
			return this;
		}

		/** The single parameter value, sent under the params key. */
		public Builder setRequestParams(String params) {
			entity.requestParams = params;
			return this;
		}

		/** Files to upload, by form field name. */
		public Builder setFilesMap(Map<String, File> filesMap) {
			entity.filesMap = filesMap;
			return this;
		}

		/** false: the answer is handed on as it came. Default true. */
		public Builder setIsDecrypt(boolean isDecrypt) {
			entity.isDecrypt = isDecrypt;
			return this;
		}

		/** The key that decrypts the answer; without one the answer is handed on as it came. */
		public Builder setDecryptKey(String key) {
			entity.decryptKey = key;
			return this;
		}

		/** DECRYPT_METHOD_DES (2, default) or DECRYPT_METHOD_XXTEA (1). */
		public Builder setDecryptMethod(int method) {
			entity.decryptMethod = method;
			return this;
		}

		/** The answer is decrypted only when it starts with this; it is dropped before decrypting. */
		public Builder setDecodePrefix(String prefix) {
			entity.decodePrefix = prefix;
			return this;
		}

		/** Put in front of each parameter value sent. */
		public Builder setEncodePrefix(String prefix) {
			entity.encodePrefix = prefix;
			return this;
		}

		/**
		 * Sends the value under paramsKey gzipped (then Base64) with the header "post-gzip: gzip".
		 */
		public Builder setIsEnableGzip(boolean enable, String paramsKey) {
			entity.isEnableGzip = enable;
			entity.gzipParamsKey = paramsKey;
			return this;
		}

		/** Posts the single value under paramsKey as it is, without the encode prefix. */
		public Builder setIsPostDirectly(boolean postDirectly, String paramsKey) {
			entity.isPostDirectly = postDirectly;
			entity.requestParamsKey = paramsKey;
			return this;
		}

		public RequestEntity getRequestEntity() {
			return entity;
		}
	}
}
