/*
 * Small working replacement for a multipart request that the served Volley
 * (com.mcxiaoke.volley:library 1.0.19) lacks: a multipart POST answered with the body as text.
 */
package com.android.volley.toolbox;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;

import java.io.UnsupportedEncodingException;

/**
 * A MultiPartRequest whose answer is the body as a string (charset from the Content-Type header,
 * else UTF-8).
 */
public class SimpleMultiPartRequest extends MultiPartRequest<String> {

	private final Response.Listener<String> listener;

	public SimpleMultiPartRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
		super(Method.POST, url, errorListener);
		this.listener = listener;
	}

	@Override
	protected Response<String> parseNetworkResponse(NetworkResponse response) {
		String text;
		try {
			text = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"));
		} catch (UnsupportedEncodingException e) {
			text = new String(response.data);
		}
		return Response.success(text, HttpHeaderParser.parseCacheHeaders(response));
	}

	@Override
	protected void deliverResponse(String response) {
		listener.onResponse(response);
	}
}
