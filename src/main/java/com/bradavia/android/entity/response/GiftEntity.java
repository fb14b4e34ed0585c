/*
 * Describes one gift pack in a list, filled by Gson from keys that match the field names exactly.
 * Identifiers, counts and flags are ints, while times, the star value and the remaining percentage
 * stay as text. No conversion or validation happens here, so any parsing, comparison or arithmetic
 * on these values falls to the caller.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/*** 礼包列表实体类 **/
public class GiftEntity {
	/**
	 * Every annotation here repeats the field name. Changing an annotation value, not the field
	 * name, is what would stop a key from being read.
	 */
	@SerializedName("packId")
	private int packId;
	@SerializedName("gameId")
	private int gameId;
	@SerializedName("title")
	private String title;
	/**
	 * An int that reads 0 both when the key is missing and when 0 is sent; the two cases cannot be
	 * told apart here.
	 */
	@SerializedName("giftCount")
	private int giftCount;
	@SerializedName("giftUrl")
	private String giftUrl;
	/**
	 * Kept as the int sent; no boolean conversion happens, so callers compare it against the
	 * values the server uses.
	 */
	@SerializedName("isTao")
	private int isTao;
	@SerializedName("imageUrl")
	private String imageUrl;
	@SerializedName("platform")
	private int platform;
	/**
	 * Both times are stored as raw text and never parsed. Ordering them or testing whether the
	 * pack is open needs the caller to parse them first.
	 */
	@SerializedName("startTime")
	private String startTime;
	@SerializedName("endTime")
	private String endTime;
	/**
	 * Stored as text, so a numeric rating must be parsed before use.
	 */
	@SerializedName("star")
	private String star;
	@SerializedName("description")
	private String description;
	@SerializedName("rule")
	private String rule;
	@SerializedName("groupTime")
	private String groupTime;
	/**
	 * An int status taken as sent; it is not derived from startTime or endTime.
	 */
	@SerializedName("timeStatus")
	private int timeStatus;
	/**
	 * Kept as the text sent, so any arithmetic on the remaining share requires the caller to parse
	 * it.
	 */
	@SerializedName("remainPercentage")
	private String remainPercentage;
	@SerializedName("useGaoBeans")
	private int useGaoBeans;
	/**
	 * Null when the key is absent rather than an empty list, so iterating callers must check it
	 * first.
	 */
	@SerializedName("packType")
	private List<Integer> packType;
	@SerializedName("gameIcon")
	private String gameIcon;
	
	public String getGameIcon() {
		return gameIcon;
	}

	public void setGameIcon(String gameIcon) {
		this.gameIcon = gameIcon;
	}

	public int getPackId() {
		return packId;
	}

	public void setPackId(int packId) {
		this.packId = packId;
	}

	public int getGameId() {
		return gameId;
	}

	public void setGameId(int gameId) {
		this.gameId = gameId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getGiftCount() {
		return giftCount;
	}

	public void setGiftCount(int giftCount) {
		this.giftCount = giftCount;
	}

	public String getGiftUrl() {
		return giftUrl;
	}

	public void setGiftUrl(String giftUrl) {
		this.giftUrl = giftUrl;
	}

	public int getIsTao() {
		return isTao;
	}

	public void setIsTao(int isTao) {
		this.isTao = isTao;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public int getPlatform() {
		return platform;
	}

	public void setPlatform(int platform) {
		this.platform = platform;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getStar() {
		return star;
	}

	public void setStar(String star) {
		this.star = star;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getRule() {
		return rule;
	}

	public void setRule(String rule) {
		this.rule = rule;
	}

	public String getGroupTime() {
		return groupTime;
	}

	public void setGroupTime(String groupTime) {
		this.groupTime = groupTime;
	}

	public int getTimeStatus() {
		return timeStatus;
	}

	public void setTimeStatus(int timeStatus) {
		this.timeStatus = timeStatus;
	}

	public String getRemainPercentage() {
		return remainPercentage;
	}

	public void setRemainPercentage(String remainPercentage) {
		this.remainPercentage = remainPercentage;
	}

	public int getUseGaoBeans() {
		return useGaoBeans;
	}

	public void setUseGaoBeans(int useGaoBeans) {
		this.useGaoBeans = useGaoBeans;
	}

	public List<Integer> getPackType() {
		return packType;
	}

	public void setPackType(List<Integer> packType) {
		this.packType = packType;
	}
}
