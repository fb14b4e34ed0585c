/*
 * Holds the game header: name, size, icon, package name, download link and a list of
 * BaiduKnowTagListEntity tags. productSize stays text, so no unit conversion happens here, and
 * every value is stored exactly as received.
 */
package com.bradavia.android.entity.response;

import java.util.List;

/**
 * The game shown above its Q&A list.
 */
public class BaiduKnowProductEntity {

	private String productName;

	private String productSize;

	private String iconUrl;

	private String packName;

	private String downUrl;

	/**
	 * Null, not empty, when the response has no tag array, so callers must check it before
	 * iterating. The getter returns the stored list itself, so edits made through it change this
	 * object.
	 */
	private List<BaiduKnowTagListEntity> tagList;

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductSize() {
		return productSize;
	}

	public void setProductSize(String productSize) {
		this.productSize = productSize;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getPackName() {
		return packName;
	}

	public void setPackName(String packName) {
		this.packName = packName;
	}

	public String getDownUrl() {
		return downUrl;
	}

	public void setDownUrl(String downUrl) {
		this.downUrl = downUrl;
	}

	public List<BaiduKnowTagListEntity> getTagList() {
		return tagList;
	}

	public void setTagList(List<BaiduKnowTagListEntity> tagList) {
		this.tagList = tagList;
	}
}
