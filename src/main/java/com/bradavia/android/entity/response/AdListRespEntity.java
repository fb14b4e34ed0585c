/*
 * Holds one advertisement as read from JSON: its name, picture URL, link, an integer timeKeep and
 * an integer adType. Each field is bound to a key of the same name and exposed through plain
 * getters and setters.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

public class AdListRespEntity 
{
	
	@SerializedName(value = "adName")
	private String adName;
	
	@SerializedName(value = "pictureUrl")
	private String pictureUrl;
	
	
	@SerializedName(value = "link")
	private String link;
	
	/**
	 * Primitive int, so a missing key leaves 0, and setTimeKeep accepts any value, including
	 * negatives.
	 */
	@SerializedName(value = "timeKeep")
	private int timeKeep;

	/**
	 * Also defaults to 0 when absent. The meaning of each value is not defined here.
	 */
	@SerializedName(value = "adType")
	private int adType;
	
	public String getAdName() {
		return adName;
	}

	public void setAdName(String adName) {
		this.adName = adName;
	}

	public String getPictureUrl() {
		return pictureUrl;
	}

	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public int getTimeKeep() {
		return timeKeep;
	}

	public void setTimeKeep(int timeKeep) {
		this.timeKeep = timeKeep;
	}

	public int getAdType() {
		return adType;
	}

	public void setAdType(int adType) {
		this.adType = adType;
	}
	

}
