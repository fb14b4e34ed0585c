/*
 * Holds the game a gift belongs to: its name, icon link, size text, developer name and download
 * link, all Strings filled by field name.
 */
package com.bradavia.android.entity.response;

/**
 * The game that a gift belongs to.
 */
public class RelateAppsRespEntity {

	private String name;

	private String iconUrl;

	/**
	 * size is a String rather than a number of bytes, so convert it before any arithmetic.
	 */
	private String size;

	private String developName;

	private String downloadUrl;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getDevelopName() {
		return developName;
	}

	public void setDevelopName(String developName) {
		this.developName = developName;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
}
