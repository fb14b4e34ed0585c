/*
 * Holds one recommended gift as read from JSON: an int pack id, a title, an image link, the
 * remaining share and an int time status.
 */
package com.bradavia.android.entity.response;

/**
 * A recommended gift; packType holds the kinds of the gift.
 */
public class RecommendGiftEntity {

	private int packid;

	private String title;

	private String imageUrl;

	/**
	 * remainPercentage comes as a String, not a number, so parse it before comparing or computing
	 * with it.
	 */
	private String remainPercentage;

	private int timeStatus;

	/**
	 * packType can hold several kinds at once, and it is null when the key is absent.
	 */
	private int[] packType;

	public int getPackid() {
		return packid;
	}

	public void setPackid(int packid) {
		this.packid = packid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getRemainPercentage() {
		return remainPercentage;
	}

	public void setRemainPercentage(String remainPercentage) {
		this.remainPercentage = remainPercentage;
	}

	public int getTimeStatus() {
		return timeStatus;
	}

	public void setTimeStatus(int timeStatus) {
		this.timeStatus = timeStatus;
	}

	public int[] getPackType() {
		return packType;
	}

	public void setPackType(int[] packType) {
		this.packType = packType;
	}
}
