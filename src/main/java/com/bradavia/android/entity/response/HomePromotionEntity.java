/*
 * Describes a home promotion entry with an id, title, URL, link, digest and date, each kept as a
 * string from JSON. The id is text too, so it is compared as a string rather than as a number.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

public class HomePromotionEntity {

	/**
	 * Each annotated key here equals its field name; editing the annotation value, not the field
	 * name, is what changes the key read.
	 */
	@SerializedName("recommendId")
	private String recommendId;
	@SerializedName("recommendTitle")
	private String recommendTitle;
	@SerializedName("recommendUrl")
	private String recommendUrl;
	@SerializedName("recommendLink")
	private String recommendLink;
	@SerializedName("recommendDigest")
	private String recommendDigest;
	/**
	 * Has no annotation and is filled from the key recommendDate by field name; it is never parsed
	 * as a date here.
	 */
	private String recommendDate;
	
	public String getRecommendId() {
		return recommendId;
	}
	public void setRecommendId(String recommendId) {
		this.recommendId = recommendId;
	}
	public String getRecommendTitle() {
		return recommendTitle;
	}
	public void setRecommendTitle(String recommendTitle) {
		this.recommendTitle = recommendTitle;
	}
	public String getRecommendUrl() {
		return recommendUrl;
	}
	public void setRecommendUrl(String recommendUrl) {
		this.recommendUrl = recommendUrl;
	}
	public String getRecommendLink() {
		return recommendLink;
	}
	public void setRecommendLink(String recommendLink) {
		this.recommendLink = recommendLink;
	}
	public String getRecommendDigest() {
		return recommendDigest;
	}
	public void setRecommendDigest(String recommendDigest) {
		this.recommendDigest = recommendDigest;
	}
	public String getRecommendDate() {
		return recommendDate;
	}
	public void setRecommendDate(String recommendDate) {
		this.recommendDate = recommendDate;
	}
	
}
