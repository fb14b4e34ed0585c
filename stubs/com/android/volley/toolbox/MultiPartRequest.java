/*
 * Small working replacement for the multipart requests that the served Volley
 * (com.mcxiaoke.volley:library 1.0.19) lacks: a POST of form fields and files as
 * multipart/form-data, written from what unnamed.RequestEntityMultiPartRequest uses.
 */
package com.android.volley.toolbox;

import com.android.volley.Request;
import com.android.volley.Response;

import org.apache.http.HttpHost;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * A POST whose body is multipart/form-data: one part per entry of getMultipartParams(), then one
 * per file of getFilesToUpload() (field name to file path). Subclasses add entries by overriding
 * those two and putting into the maps that super returns.
 */
public abstract class MultiPartRequest<T> extends Request<T> {

	private final String boundary = "----volley" + UUID.randomUUID().toString().replace("-", "");
	private final Map<String, MultiPartParam> multipartParams = new HashMap<String, MultiPartParam>();
	private final Map<String, String> filesToUpload = new HashMap<String, String>();

	public MultiPartRequest(int method, String url, Response.ErrorListener errorListener) {
		super(method, url, errorListener);
	}

	/** One form field: its content type and value. */
	public static class MultiPartParam {
		public String contentType;
		public String value;

		public MultiPartParam(String contentType, String value) {
			this.contentType = contentType;
			this.value = value;
		}
	}

	public Map<String, MultiPartParam> getMultipartParams() {
		return multipartParams;
	}

	/** Field name to the path of the file sent under it. */
	public Map<String, String> getFilesToUpload() {
		return filesToUpload;
	}

	@Override
	public Map<String, String> getHeaders() {
		return new HashMap<String, String>();
	}

	/** No proxy of its own: null. The connection follows the JVM's proxy settings. */
	public HttpHost getProxy() {
		return null;
	}

	@Override
	public String getBodyContentType() {
		return "multipart/form-data; boundary=" + boundary;
	}

	/** Builds the body; a file that cannot be read fails the request. */
	@Override
	public byte[] getBody() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			for (Map.Entry<String, MultiPartParam> param : getMultipartParams().entrySet()) {
				MultiPartParam part = param.getValue();
				write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + param.getKey()
						+ "\"\r\nContent-Type: " + part.contentType + "; charset=UTF-8\r\n\r\n");
				write(out, part.value == null ? "" : part.value);
				write(out, "\r\n");
			}
			for (Map.Entry<String, String> upload : getFilesToUpload().entrySet()) {
				File file = new File(upload.getValue());
				write(out, "--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + upload.getKey()
						+ "\"; filename=\"" + file.getName() + "\"\r\nContent-Type: application/octet-stream\r\n\r\n");
				out.write(Files.readAllBytes(file.toPath()));
				write(out, "\r\n");
			}
			write(out, "--" + boundary + "--\r\n");
		} catch (IOException e) {
			throw new IllegalStateException("multipart body: " + e.getMessage(), e);
		}
		return out.toByteArray();
	}

	private static void write(ByteArrayOutputStream out, String text) throws IOException {
		out.write(text.getBytes(StandardCharsets.UTF_8));
	}
}
