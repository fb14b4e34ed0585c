package com.bradavia.android.entity.response.gamehome;

/**
 * A tag of a game.
 */
public class TagListEntity {

	private String tagName;

	public String getTagName() {
		return tagName;
	}

	public void setTagName(String tagName) {
		this.tagName = tagName;
	}
}
