package com.bradavia.android.entity.response;

/**
 * A tab of the gift page.
 */
public class GiftMenuDataEntity {

	private String title;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}
}
