/*
 * Holds one gift row: a numeric packId, title, imageUrl, platform, remainPercentage, surplusTime
 * and endTime strings, the timestatus int and a packType int array. The class has only accessors;
 * no value is derived from the fields.
 */
package com.bradavia.android.entity.response;

/**
 * A gift in the gift lists; packType holds the kinds of the gift, timestatus its state.
 */
public class GiftRecommendRespEntity {

	private int packId;

	private String title;

	private String imageUrl;

	private String platform;

	/**
	 * Kept as text, so showing it as a number or a bar needs parsing first.
	 */
	private String remainPercentage;

	private String surplusTime;

	private String endTime;

	private int timestatus;

	/**
	 * Null when the response has no packType key. The getter returns the stored array itself, so
	 * writes to it change this object.
	 */
	private int[] packType;

	public int getPackId() {
		return packId;
	}

	public void setPackId(int packId) {
		this.packId = packId;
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

	public String getPlatform() {
		return platform;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public String getRemainPercentage() {
		return remainPercentage;
	}

	public void setRemainPercentage(String remainPercentage) {
		this.remainPercentage = remainPercentage;
	}

	public String getSurplusTime() {
		return surplusTime;
	}

	public void setSurplusTime(String surplusTime) {
		this.surplusTime = surplusTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public int getTimestatus() {
		return timestatus;
	}

	public void setTimestatus(int timestatus) {
		this.timestatus = timestatus;
	}

	public int[] getPackType() {
		return packType;
	}

	public void setPackType(int[] packType) {
		this.packType = packType;
	}
}
