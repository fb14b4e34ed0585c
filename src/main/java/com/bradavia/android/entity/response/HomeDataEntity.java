/*
 * Holds the data block of the home page response. It carries slide, common-game, post,
 * special-section, headline and subscription lists, a single advertisement, and one image string.
 * Several JSON keys differ from their field names, so the annotations, not the names, decide what
 * is read. Any list whose key is missing stays null rather than empty.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 新版首页Data数据
 */
public class HomeDataEntity {
	@SerializedName("promotion")
	private List<RecommendEntity> promotion;// 幻灯片
	@SerializedName("recommends")
	private List<RecommendEntity> recommends;// 常用游戏
	@SerializedName("posts")
	private List<PostEntity> posts;// 最新话题
	/**
	 * A single object, not a list, and null when the key is absent.
	 */
	@SerializedName("advertising")
	private RecommendEntity advertising;// 广告单条
	/**
	 * The key special fills specialList. Gson builds an ArrayList here because the declared type
	 * is concrete.
	 */
	@SerializedName("special")
	private ArrayList<RecommendEntity> specialList;// 专区版块
	/**
	 * The key notices fills headlines, so searching the JSON for the field name will not find it.
	 */
	@SerializedName("notices")
	private ArrayList<HeadlinesEntity> headlines;// 运营头条
	@SerializedName("subscriptions")
	private ArrayList<GameSubscribeEntity> subscriptions;// 游戏预约
	
	/**
	 * Held as one string, not a list.
	 */
	@SerializedName("headlinesAndroidImgs")
	private String headlinesAndroidImgs;// 焦点图
	
	public String getHeadlinesAndroidImgs() {
		return headlinesAndroidImgs;
	}
	public void setHeadlinesAndroidImgs(String headlinesAndroidImgs) {
		this.headlinesAndroidImgs = headlinesAndroidImgs;
	}
	public ArrayList<GameSubscribeEntity> getSubscriptions() {
		return subscriptions;
	}
	public void setSubscriptions(ArrayList<GameSubscribeEntity> subscriptions) {
		this.subscriptions = subscriptions;
	}
	public List<RecommendEntity> getPromotion() {
		return promotion;
	}
	public void setPromotion(List<RecommendEntity> promotion) {
		this.promotion = promotion;
	}
	public List<RecommendEntity> getRecommends() {
		return recommends;
	}
	public void setRecommends(List<RecommendEntity> recommends) {
		this.recommends = recommends;
	}
	public List<PostEntity> getPosts() {
		return posts;
	}
	public void setPosts(List<PostEntity> posts) {
		this.posts = posts;
	}
	public ArrayList<HeadlinesEntity> getHeadlines() {
		return headlines;
	}
	public void setHeadlines(ArrayList<HeadlinesEntity> headlines) {
		this.headlines = headlines;
	}
	public RecommendEntity getAdvertising() {
		return advertising;
	}
	public void setAdvertising(RecommendEntity advertising) {
		this.advertising = advertising;
	}
	public ArrayList<RecommendEntity> getSpecialList() {
		return specialList;
	}
	public void setSpecialList(ArrayList<RecommendEntity> specialList) {
		this.specialList = specialList;
	}
}
