/*
 * Gson-mapped game recommendation. Every field except buttonName is bound to a JSON key of the
 * same spelling, and the accessors only read or write the fields.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

/**
 * 游戏推荐实体
 */
public class RecommendEntity {
	@SerializedName("recommendId")
	private String recommendId;
	@SerializedName("recommendDate")
	private String recommendDate;
	/**
	 * The key is spelled profileURL with a capital URL. Gson matching is case-sensitive, so a
	 * profileUrl key would not bind here.
	 */
	@SerializedName("profileURL")
	private String profileURL;
	/**
	 * recommendType is the only int and reads as 0 when absent. The rest are strings kept as
	 * received, including recommendDate, which is never parsed.
	 */
	@SerializedName("recommendType")
	private int recommendType;
	@SerializedName("recommendTitle")
	private String recommendTitle;
	/**
	 * recommendUrl and recommendLink are separate keys, and nothing here relates one to the other.
	 */
	@SerializedName("recommendUrl")
	private String recommendUrl;
	@SerializedName("recommendLink")
	private String recommendLink;
	@SerializedName("recommendDigest")
	private String recommendDigest;
	@SerializedName("content")
	private String content;
	private String buttonName;

	public String getRecommendDate() {
		return recommendDate;
	}

	public void setRecommendDate(String recommendDate) {
		this.recommendDate = recommendDate;
	}

	public int getRecommendType() {
		return recommendType;
	}

	public void setRecommendType(int recommendType) {
		this.recommendType = recommendType;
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

	public String getProfileURL() {
		return profileURL;
	}

	public void setProfileURL(String profileURL) {
		this.profileURL = profileURL;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getButtonName() {
		return buttonName;
	}

	public void setButtonName(String buttonName) {
		this.buttonName = buttonName;
	}

	public String getRecommendId() {
		return recommendId;
	}

	public void setRecommendId(String recommendId) {
		this.recommendId = recommendId;
	}

}
