package com.bradavia.android.entity.response;

/**
 * A game type tag on the essence page.
 */
public class JinghuaGameTagEntity {

	private String tagName;

	private String type;

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
