/*
 * Pairs a list of GiftRecommendRespEntity read from recommendGift with a grouptime string.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ForumGiftGrouppackEntity {
	@SerializedName("recommendGift")
	private List<GiftRecommendRespEntity> recommendGift;
	/**
	 * grouptime has no SerializedName, so Gson with its default naming reads it only from a key
	 * spelled exactly grouptime and leaves it null otherwise.
	 */
	private String grouptime;

	public List<GiftRecommendRespEntity> getRecommendGift() {
		return recommendGift;
	}

	public void setRecommendGift(List<GiftRecommendRespEntity> recommendGift) {
		this.recommendGift = recommendGift;
	}

	public String getGrouptime() {
		return grouptime;
	}

	public void setGrouptime(String grouptime) {
		this.grouptime = grouptime;
	}
}
