// Stand-in for the Umeng push SDK (a push message); no push server here.
package com.umeng.message.entity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * A push message read from its JSON form: {"display_type":..., "body":{"title","text",
 * "after_open","custom"}, "extra":{key: value}}.
 */
public class UMessage {
	public static final String DISPLAY_TYPE_NOTIFICATION = "notification";
	public static final String DISPLAY_TYPE_CUSTOM = "custom";
	public static final String NOTIFICATION_GO_APP = "go_app";
	public static final String NOTIFICATION_GO_URL = "go_url";
	public static final String NOTIFICATION_GO_ACTIVITY = "go_activity";
	public static final String NOTIFICATION_GO_CUSTOM = "go_custom";

	public String display_type;
	public String title;
	public String text;
	public String after_open;
	public String custom;
	public Map<String, String> extra;

	public UMessage(JSONObject json) throws JSONException {
		display_type = json.optString("display_type", DISPLAY_TYPE_NOTIFICATION);
		JSONObject body = json.getJSONObject("body");
		title = body.optString("title");
		text = body.optString("text");
		after_open = body.optString("after_open", NOTIFICATION_GO_APP);
		custom = body.optString("custom");
		JSONObject extras = json.optJSONObject("extra");
		if (extras != null) {
			extra = new HashMap<String, String>();
			Iterator<String> keys = extras.keys();
			while (keys.hasNext()) {
				String key = keys.next();
				extra.put(key, extras.getString(key));
			}
		}
	}
}
