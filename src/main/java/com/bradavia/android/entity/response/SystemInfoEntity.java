/*
 * Holds one system notice: its text and its date, both kept as Strings just as the server sends
 * them.
 */
package com.bradavia.android.entity.response;

/**
 * A system notice.
 */
public class SystemInfoEntity {

	private String content;

	private String date;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}
}
