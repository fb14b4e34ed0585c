/*
 * Describes an entry of the home special section. It carries the same five recommend keys as the
 * promotion entry plus a profile URL and content text, all kept as strings. Nothing is validated,
 * so any missing key leaves null behind.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

public class HomeSpecialEntity {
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
	 * Unannotated, so the JSON key must be spelled exactly profileURl, including its case, for
	 * Gson to fill it.
	 */
	private String profileURl;

	/**
	 * Filled from the key content and stored as raw text with no processing.
	 */
	private String content;
	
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

	public String getProfileURl() {
		return profileURl;
	}

	public void setProfileURl(String profileURl) {
		this.profileURl = profileURl;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
	
}
