package com.renrelix.android.fw2.helper;

import com.android.volley.VolleyError;

/**
 * Answer of a request sent through RequestHelper, called on the main thread. The first argument is
 * the request's gact (its number, 0 when unset); params are those given to the request, passed
 * through. The returned flag is the listener's own (whether it handled the answer).
 */
public interface ResponseListener {

	/** response: the body, decoded as the request entity says. */
	boolean onResponseSuccess(int gact, String response, Object... params);

	/** errorResponse: the error's message (may be null); error: Volley's error. */
	boolean onResponseError(int gact, String errorResponse, VolleyError error, Object... params);
}
