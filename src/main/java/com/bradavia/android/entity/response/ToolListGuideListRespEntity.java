/*
 * Holds one guide in a tool list: a String id, its name and an image link, each filled by field
 * name.
 */
package com.bradavia.android.entity.response;

/**
 * A guide in a tool list.
 */
public class ToolListGuideListRespEntity {

	/**
	 * The id is text, not a number.
	 */
	private String id;

	private String name;

	private String imgUrl;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
}
