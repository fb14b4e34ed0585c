/*
 * Holds the data block of a gift-pack list response as Gson fills it from JSON. It carries the
 * pack groups, slides, ads, jump URLs, a page total, three counts and a customer-service phone
 * flag. Nothing here computes or checks a value; each getter returns exactly what was parsed.
 * Absent keys therefore surface as null lists and strings, 0 ints and false booleans.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GiftDataEntity {
	/**
	 * Each annotation in this class repeats its field name, so the JSON key equals the name.
	 * Renaming such a field keeps parsing intact, but editing the annotation value changes which
	 * key is read.
	 */
	@SerializedName("grouppack")
	private List<ForumGiftGrouppackEntity> grouppack;// 礼包列表
	/**
	 * Fields without an annotation are matched by their own name under Gson's default naming, so
	 * renaming one changes which JSON key fills it.
	 */
	private String icon;// 论坛图标
	private String giftUrl;// 更多礼包跳转地址
	private String hotGiftUrl;// 更多热门礼包跳转地址
	/**
	 * Stays 0 when the key is absent, and nothing here checks it against the length of grouppack.
	 */
	private int pageTotal;// 礼包的总页数
	@SerializedName("actionGifUrl")
	private String actionGifUrl;// 进度条动画Gif地址
	@SerializedName("packSlide")
	private List<RecommendEntity> packSlide;// 礼包详情页幻灯片
	/**
	 * Filled from the key isCall and false when absent. It is set independently of callNum, so a
	 * number can arrive while this flag is false.
	 */
	private boolean isCall;//游戏详情页(是否有客服电话)
	private String callNum;//游戏详情页（客服电话号码）
	
	private String proName;// 游戏名称(返回符合搜索条件的游戏名称)
	@SerializedName("adlist")
	private List<AdListRespEntity> adlist;      //广告列表
	
	/**
	 * These three counts are taken as sent; none is derived from the size of grouppack or any
	 * other list here.
	 */
	private int giftCount;						//可领礼包数
	private int hotCount;						//热门礼包数
	private int newCount;						//最新礼包数
	
	/**
	 * False unless the response carries myPackMark as true.
	 */
	private boolean myPackMark;      			 //是否有这个标签
	
	public boolean isMyPackMark() {
		return myPackMark;
	}

	public void setMyPackMark(boolean myPackMark) {
		this.myPackMark = myPackMark;
	}

	public List<AdListRespEntity> getAdlist() {
		return adlist;
	}

	public void setAdlist(List<AdListRespEntity> adlist) {
		this.adlist = adlist;
	}

	public List<ForumGiftGrouppackEntity> getGrouppack() {
		return grouppack;
	}

	public void setGrouppack(List<ForumGiftGrouppackEntity> grouppack) {
		this.grouppack = grouppack;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public int getGiftCount() {
		return giftCount;
	}

	public void setGiftCount(int giftCount) {
		this.giftCount = giftCount;
	}

	public int getHotCount() {
		return hotCount;
	}

	public void setHotCount(int hotCount) {
		this.hotCount = hotCount;
	}

	public int getNewCount() {
		return newCount;
	}

	public void setNewCount(int newCount) {
		this.newCount = newCount;
	}

	public String getGiftUrl() {
		return giftUrl;
	}

	public void setGiftUrl(String giftUrl) {
		this.giftUrl = giftUrl;
	}

	public String getHotGiftUrl() {
		return hotGiftUrl;
	}

	public void setHotGiftUrl(String hotGiftUrl) {
		this.hotGiftUrl = hotGiftUrl;
	}

	public int getPageTotal() {
		return pageTotal;
	}

	public void setPageTotal(int pageTotal) {
		this.pageTotal = pageTotal;
	}

	public String getActionGifUrl() {
		return actionGifUrl;
	}

	public void setActionGifUrl(String actionGifUrl) {
		this.actionGifUrl = actionGifUrl;
	}

	public String getProName() {
		return proName;
	}

	public void setProName(String proName) {
		this.proName = proName;
	}

	public boolean isCall() {
		return isCall;
	}

	public void setIsCall(boolean isCall) {
		this.isCall = isCall;
	}

	public String getCallNum() {
		return callNum;
	}

	public void setCallNum(String callNum) {
		this.callNum = callNum;
	}

	public List<RecommendEntity> getPackSlide() {
		return packSlide;
	}

	public void setPackSlide(List<RecommendEntity> packSlide) {
		this.packSlide = packSlide;
	}
}
