/*
 * Collects the data block of a forum response, each part filled by Gson from the key named in its
 * annotation: post lists, the user and plate, the plate's thread classes, channels, promoted
 * entries, an advert, a game entry and a rank. Any key the server omits leaves its field null, so
 * every getter may return null. Nothing here replaces a null list with an empty one.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 论坛的Data数据
 */
public class ForumPostDataEntity {

	/**
	 * tops, local, glass and posts hold the same PostEntity type under four separate keys. Gson
	 * fills each one independently, so one list being present says nothing about the others.
	 */
	@SerializedName("tops")
	private List<PostEntity> tops;

	@SerializedName("local")
	private List<PostEntity> local;// 第一个tab小吧的帖子列表

	@SerializedName("glass")
	private List<PostEntity> glass;// 第一个tab游戏资讯的帖子列表

	@SerializedName("posts")
	private List<PostEntity> posts;// 第二个tab对应的帖子列表

	@SerializedName("user")
	private UserEntity user;// 用户对象

	@SerializedName("plate")
	private PlateEntity plate;// 版块对象

	@SerializedName("threadclass")
	private List<PlateEntity> threadclass;// 版块下的分类列表

	/**
	 * The advertising key yields a single RecommendEntity, while promotion yields a list of the
	 * same type. The JSON must therefore send an object here and an array there.
	 */
	@SerializedName("advertising")
	private RecommendEntity adEntity;

	@SerializedName("channels")
	private List<ForumChannelEntitiy> channels; // 频道集合

	@SerializedName("promotion")
	private List<RecommendEntity> recommend;// 推荐游戏集合

	@SerializedName("opengame")
	private ForumGameEntity gameEntity;// 官方开测网

	@SerializedName("rank")
	private ForumRank rankEntity;

	public List<PostEntity> getLocal() {
		return local;
	}

	public void setLocal(List<PostEntity> local) {
		this.local = local;
	}

	public List<PostEntity> getGlass() {
		return glass;
	}

	public void setGlass(List<PostEntity> glass) {
		this.glass = glass;
	}

	public RecommendEntity getAdEntity() {
		return adEntity;
	}

	public void setAdEntity(RecommendEntity adEntity) {
		this.adEntity = adEntity;
	}

	public List<PlateEntity> getThreadclass() {
		return threadclass;
	}

	public void setThreadclass(List<PlateEntity> threadclass) {
		this.threadclass = threadclass;
	}

	public UserEntity getUser() {
		return user;
	}

	public void setUser(UserEntity user) {
		this.user = user;
	}

	public PlateEntity getPlate() {
		return plate;
	}

	public void setPlate(PlateEntity plate) {
		this.plate = plate;
	}

	public List<PostEntity> getTops() {
		return tops;
	}

	public void setTops(List<PostEntity> tops) {
		this.tops = tops;
	}

	public List<PostEntity> getPosts() {
		return posts;
	}

	public void setPosts(List<PostEntity> posts) {
		this.posts = posts;
	}

	public List<ForumChannelEntitiy> getChannels() {
		return channels;
	}

	public void setChannels(List<ForumChannelEntitiy> channels) {
		this.channels = channels;
	}

	public List<RecommendEntity> getRecommend() {
		return recommend;
	}

	public void setRecommend(List<RecommendEntity> recommend) {
		this.recommend = recommend;
	}

	public ForumGameEntity getGameEntity() {
		return gameEntity;
	}

	public void setGameEntity(ForumGameEntity gameEntity) {
		this.gameEntity = gameEntity;
	}

	public ForumRank getRankEntity() {
		return rankEntity;
	}

	public void setRankEntity(ForumRank rankEntity) {
		this.rankEntity = rankEntity;
	}

}
