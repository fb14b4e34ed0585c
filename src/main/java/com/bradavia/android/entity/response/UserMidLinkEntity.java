package com.bradavia.android.entity.response;

/**
 * A link in the user centre; mark "pack", "card" or "action" tells what key opens.
 */
public class UserMidLinkEntity {

	private String key;

	private String mark;

	private String title;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getMark() {
		return mark;
	}

	public void setMark(String mark) {
		this.mark = mark;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
