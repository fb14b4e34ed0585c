/*
 * Holds one tool entry: name, icon and url Strings, plus an int channelType that picks how the
 * tool opens.
 */
package com.bradavia.android.entity.response;

/**
 * A tool; channelType 0 list, 1 web page, 2 answer tool.
 */
public class ToolMenuEntity {

	private String name;

	private String icon;

	private String url;

	/**
	 * A missing channelType stays 0, which the class comment reads as the list kind.
	 */
	private int channelType;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getChannelType() {
		return channelType;
	}

	public void setChannelType(int channelType) {
		this.channelType = channelType;
	}
}
