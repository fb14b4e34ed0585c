/*
 * Holds one reward of an activity as three strings with plain getters and setters. Nothing is
 * checked, defaulted or derived, so a field the response omits stays null.
 */
package com.bradavia.android.entity.response;

/**
 * A reward of an activity ("actionRewardList").
 */
public class ActivityRewardRespEntity {

	private String title;

	private String content;

	private String picture;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getPicture() {
		return picture;
	}

	public void setPicture(String picture) {
		this.picture = picture;
	}
}
