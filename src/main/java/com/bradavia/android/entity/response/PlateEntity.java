/*
 * Gson-mapped forum plate record that nests itself: subforum holds further PlateEntity objects, so
 * one response can describe a tree of plates that Gson builds recursively. Flags are ints, while
 * ids, counts and texts are mostly Strings, so callers must parse totalPosts, todayPosts and
 * subPlatesNum before doing arithmetic on them. Every accessor only reads or writes its own field;
 * there is no validation and no derived state.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 版块实体
 * 
 */
public class PlateEntity {
	@SerializedName(value = "isCollection")
	private int isCollection;// 1 关注
	@SerializedName(value = "isForumAmupper")
	private int isForumAmupper;//是否显示上版级入口（大于0则显示 =0则不显示）
	/**
	 * fup is a String like plateId, so the two can be compared directly without conversion.
	 */
	@SerializedName(value = "fup")
	private String fup;//上级版块ID
	
	@SerializedName(value = "plateId")
	private String plateId;
	@SerializedName(value = "imageUrl")
	private String imageUrl;
	@SerializedName(value = "name")
	private String name;
	/**
	 * Post counts arrive as strings. Parse them before comparing, because as text "10" sorts
	 * before "9".
	 */
	@SerializedName(value = "totalPosts")
	private String totalPosts;
	@SerializedName(value = "todayPosts")
	private String todayPosts;
	/**
	 * isCheckin pairs with checkinText, and isforumCheckin pairs with forumcheckinText. The second
	 * key uses a lowercase f, and Gson key matching is case-sensitive, so the spelling must stay
	 * exact.
	 */
	@SerializedName(value = "isCheckin")
	private int isCheckin;
	@SerializedName(value = "checkinText")
	private String checkinText;
	@SerializedName(value = "isforumCheckin")
	private int isforumCheckin;
	@SerializedName(value = "forumcheckinText")
	private String forumcheckinText;
	/**
	 * Recursive list. Gson fills it to whatever depth the JSON holds, and a missing key leaves
	 * null rather than an empty list.
	 */
	@SerializedName(value = "subforum")
	private List<PlateEntity> subforum;
	/**
	 * This is a String count kept apart from subforum; nothing here keeps it equal to subforum's
	 * size.
	 */
	@SerializedName(value = "subPlatesNum")
	private String subPlatesNum;
	@SerializedName(value = "typeId")
	private String typeId;
	@SerializedName(value = "ctype")
	private int ctype;
	/**
	 * urls and url are separate keys that differ only by the trailing s; both are kept as raw
	 * strings.
	 */
	@SerializedName(value = "urls")
	private String urls;
	@SerializedName(value = "url")
	private String url;
	@SerializedName(value = "icon")
	private String icon;
	@SerializedName(value = "channelType")
	private int channelType;
	/**
	 * pid is an int, unlike the String plateId and fup, so mixing these ids needs a conversion.
	 */
	@SerializedName(value = "pid")
	private int pid;
	@SerializedName(value = "packsId")
	private String packsId;
	@SerializedName(value = "levelUrl")
	private String levelUrl;
	@SerializedName(value = "levelTitle")
	private String levelTitle;
	
	public int getIsCollection() {
		return isCollection;
	}
	public void setIsCollection(int isCollection) {
		this.isCollection = isCollection;
	}
	public int getIsForumAmupper() {
		return isForumAmupper;
	}
	public void setIsForumAmupper(int isForumAmupper) {
		this.isForumAmupper = isForumAmupper;
	}
	public String getFup() {
		return fup;
	}
	public void setFup(String fup) {
		this.fup = fup;
	}
	public String getPlateId() {
		return plateId;
	}
	public void setPlateId(String plateId) {
		this.plateId = plateId;
	}
	public String getImageUrl() {
		return imageUrl;
	}
	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getTotalPosts() {
		return totalPosts;
	}
	public void setTotalPosts(String totalPosts) {
		this.totalPosts = totalPosts;
	}
	public String getTodayPosts() {
		return todayPosts;
	}
	public void setTodayPosts(String todayPosts) {
		this.todayPosts = todayPosts;
	}
	public int getIsCheckin() {
		return isCheckin;
	}
	public void setIsCheckin(int isCheckin) {
		this.isCheckin = isCheckin;
	}
	public String getCheckinText() {
		return checkinText;
	}
	public void setCheckinText(String checkinText) {
		this.checkinText = checkinText;
	}
	/**
	 * Returns the stored list itself, so any change the caller makes to it also changes this
	 * entity.
	 */
	public List<PlateEntity> getSubforum() {
		return subforum;
	}
	public int getIsforumCheckin() {
		return isforumCheckin;
	}
	public void setIsforumCheckin(int isforumCheckin) {
		this.isforumCheckin = isforumCheckin;
	}
	public String getForumcheckinText() {
		return forumcheckinText;
	}
	public void setForumcheckinText(String forumcheckinText) {
		this.forumcheckinText = forumcheckinText;
	}
	public void setSubforum(List<PlateEntity> subforum) {
		this.subforum = subforum;
	}
	public String getSubPlatesNum() {
		return subPlatesNum;
	}
	public void setSubPlatesNum(String subPlatesNum) {
		this.subPlatesNum = subPlatesNum;
	}
	public String getTypeId() {
		return typeId;
	}
	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}
	public int getCtype() {
		return ctype;
	}
	public void setCtype(int ctype) {
		this.ctype = ctype;
	}
	public String getUrls() {
		return urls;
	}
	public void setUrls(String urls) {
		this.urls = urls;
	}
	public String getUrl() {
		return url;
	}
	public void setUrl(String url) {
		this.url = url;
	}
	public String getIcon() {
		return icon;
	}
	public void setIcon(String icon) {
		this.icon = icon;
	}
	public int getChannelType() {
		return channelType;
	}
	public void setChannelType(int channelType) {
		this.channelType = channelType;
	}
	public int getPid() {
		return pid;
	}
	public void setPid(int pid) {
		this.pid = pid;
	}
	public String getPacksId() {
		return packsId;
	}
	public void setPacksId(String packsId) {
		this.packsId = packsId;
	}
	public String getLevelUrl() {
		return levelUrl;
	}
	public void setLevelUrl(String levelUrl) {
		this.levelUrl = levelUrl;
	}
	public String getLevelTitle() {
		return levelTitle;
	}
	public void setLevelTitle(String levelTitle) {
		this.levelTitle = levelTitle;
	}
		
}
