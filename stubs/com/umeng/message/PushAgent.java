// Stand-in for the Umeng push SDK: no push server can be had here. PushAgent keeps the aliases and
// the handlers that the code sets; a message handed to getMessageHandler() or a click
// handed to getNotificationClickHandler() reaches the code's own handlers.
package com.umeng.message;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class PushAgent {
	private static PushAgent instance;

	private final Map<String, String> aliases = new HashMap<String, String>();
	private UmengMessageHandler messageHandler = new UmengMessageHandler();
	private UmengNotificationClickHandler clickHandler = new UmengNotificationClickHandler();

	public static synchronized PushAgent getInstance(Context context) {
		if (instance == null) {
			instance = new PushAgent();
		}
		return instance;
	}

	/** Start-up statistics call; nothing to report without a server. */
	public void onAppStart() {
	}

	/** Switches push on; there is no server to register with. */
	public void enable() {
	}

	public void disable() {
	}

	/** Registers alias under aliasType, replacing the one before. */
	public boolean addAlias(String alias, String aliasType) {
		aliases.put(aliasType, alias);
		return true;
	}

	public boolean removeAlias(String alias, String aliasType) {
		return alias != null && alias.equals(aliases.remove(aliasType));
	}

	public void setMessageHandler(UmengMessageHandler handler) {
		this.messageHandler = handler;
	}

	public UmengMessageHandler getMessageHandler() {
		return messageHandler;
	}

	public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
		this.clickHandler = handler;
	}

	public UmengNotificationClickHandler getNotificationClickHandler() {
		return clickHandler;
	}
}
