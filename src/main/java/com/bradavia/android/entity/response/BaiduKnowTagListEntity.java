package com.bradavia.android.entity.response;

/**
 * A tag of the game shown above its Q&A list.
 */
public class BaiduKnowTagListEntity {

	private String tagName;

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}
}
