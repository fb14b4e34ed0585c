/*
 * Carries a gift or pack detail object that Gson fills from JSON. Annotated fields take the quoted
 * key and the rest take their field names, while absent keys leave null or 0. Nested lists and
 * objects are built from their own entity classes in the same pass. startTime and endTime can each
 * be reached through two accessor pairs that differ only in letter case.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataGiftEntity {

private String rule;
public List<RecommendGiftEntity> getRecommendGiftEntityList() {
		return recommendGiftEntityList;
	}
	public void setRecommendGiftEntityList(
			List<RecommendGiftEntity> recommendGiftEntityList) {
		this.recommendGiftEntityList = recommendGiftEntityList;
	}
    
	/**
	 * The key recommendPack fills this list; the field sits below its accessors, which does not
	 * affect binding.
	 */
	@SerializedName("recommendPack")
	private List<RecommendGiftEntity> recommendGiftEntityList;
	
	public String getRule() {
		return rule;
	}
	public void setRule(String rule) {
		this.rule = rule;
	}
	private String grouptime;

	
	public String getGrouptime() {
		return grouptime;
	}
	public void setGrouptime(String grouptime) {
		this.grouptime = grouptime;
	}
	/**
	 * Kept as text, so no numeric range is enforced. A caller that needs a number must parse it
	 * and handle null or malformed values.
	 */
	private String remainPercentage;
	
	public String getRemainPercentage() {
		return remainPercentage;
	}
	public void setRemainPercentage(String remainPercentage) {
		this.remainPercentage = remainPercentage;
	}
    
	/**
	 * An int read from the key useGaoBeans; it is 0 when absent.
	 */
	private int useGaoBeans;
	public int getUseGaoBeans() {
		return useGaoBeans;
	}
	public void setUseGaoBeans(int useGaoBeans) {
		this.useGaoBeans = useGaoBeans;
	}
    
	private int timeStatus;
	
	public int getTimeStatus() {
		return timeStatus;
	}
	public void setTimeStatus(int timeStatus) {
		this.timeStatus = timeStatus;
	}


	@SerializedName("attribute")
	private List<GiftAttributeEntity> attributeEntityList;
	
	
	public List<GiftAttributeEntity> getAttributeEntityList() {
		return attributeEntityList;
	}
	public void setAttributeEntityList(List<GiftAttributeEntity> attributeEntityList) {
		this.attributeEntityList = attributeEntityList;
	}

	//广告位
	@SerializedName("midAd")
	    private RecommendEntity midAd;

	public RecommendEntity getMidAd() {
		return midAd;
	}
	public void setMidAd(RecommendEntity midAd) {
		this.midAd = midAd;
	}
	private int productId;
	public int getProductId() {
		return productId;
	}
	public void setProductId(int productId) {
		this.productId = productId;
	}
	
	private String softDownlod;
	


	public String getSoftDownlod() {
		return softDownlod;
	}
	public void setSoftDownlod(String softDownlod) {
		this.softDownlod = softDownlod;
	}

	
	/**
	 * A JSON array of numbers becomes this int array; it is null when absent, and the getter
	 * returns the array itself.
	 */
	@SerializedName("packType")
	private int [] packType;
	


	public int[] getPackType() {
		return packType;
	}
	public void setPackType(int[] packType) {
		this.packType = packType;
	}
	

	@SerializedName("relateApps")
	private RelateAppsRespEntity relateApps;
	
	
	public RelateAppsRespEntity getRelateApps() {
		return relateApps;
	}
	public void setRelateApps(RelateAppsRespEntity relateApps) {
		this.relateApps = relateApps;
	}
	
	private String startTime;
	
	
	public String getStartTime() {
		return startTime;
	}
	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}


	private String endTime;
	

	public String getEndTime() {
		return endTime;
	}
	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	
	/**
	 * Each element of the packKeyGroup array becomes a ForumGiftTaoEntity.
	 */
	@SerializedName("packKeyGroup")
	private List<ForumGiftTaoEntity> taoEntityList;
	
	public List<ForumGiftTaoEntity> getTaoEntityList() {
		return taoEntityList;
	}
	public void setTaoEntityList(List<ForumGiftTaoEntity> taoEntityList) {
		this.taoEntityList = taoEntityList;
	}

	private String giftKey;
	
	
	public String getGiftKey() {
		return giftKey;
	}
	public void setGiftKey(String giftKey) {
		this.giftKey = giftKey;
	}
	
	/**
	 * packId and gameId in the JSON fill the lowercase-d fields; Gson matches the annotation text,
	 * so the case difference in the Java names does not matter.
	 */
	@SerializedName("packId")
	private int packid;
	@SerializedName("gameId")
	private int gameid;
	
	public int getPackid() {
		return packid;
	}
	public void setPackid(int packid) {
		this.packid = packid;
	}
	public int getGameid() {
		return gameid;
	}
	public void setGameid(int gameid) {
		this.gameid = gameid;
	}
	private String title;
	
	
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	
	private int giftCount;
	
	
	public int getGiftCount() {
		return giftCount;
	}
	public void setGiftCount(int giftCount) {
		this.giftCount = giftCount;
	}
	private int isTao;
	
	
	public int getIsTao() {
		return isTao;
	}
	public void setIsTao(int isTao) {
		this.isTao = isTao;
	}
	private String imageUrl;
	
	
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	
	private int platform;
	
	
	public int getPlatform() {
		return platform;
	}
	public void setPlatform(int platform) {
		this.platform = platform;
	}
	private String star;
	private String description;
	
	
	/**
	 * Reads the same startTime field as getStartTime(), so either accessor pair sees what the
	 * other writes.
	 */
	public String getStarttime() {
		return startTime;
	}
	public void setStarttime(String startTime) {
		this.startTime = startTime;
	}
	/**
	 * Shares the endTime field with getEndTime() and setEndTime().
	 */
	public String getEndtime() {
		return endTime;
	}
	public void setEndtime(String endTime) {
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

}
