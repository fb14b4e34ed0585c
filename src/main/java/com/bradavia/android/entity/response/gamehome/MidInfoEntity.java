/*
 * Holds four sibling sections of the same item type, gift, news, know and forum, each with a plain
 * getter and setter. Unlike ZanEntity, none of these fields carries a @SerializedName annotation.
 */
package com.bradavia.android.entity.response.gamehome;

public class MidInfoEntity {

	/** 礼包 */
	private MidInfoItemEntity gift;
	/** 新闻 */
	private MidInfoItemEntity news;
	/** 攻略 */
	private MidInfoItemEntity know;
	/** 论坛 */
	private MidInfoItemEntity forum;

	public MidInfoItemEntity getGift() {
		return gift;
	}

	public void setGift(MidInfoItemEntity gift) {
		this.gift = gift;
	}

	public MidInfoItemEntity getNews() {
		return news;
	}

	public void setNews(MidInfoItemEntity news) {
		this.news = news;
	}

	public MidInfoItemEntity getKnow() {
		return know;
	}

	public void setKnow(MidInfoItemEntity know) {
		this.know = know;
	}

	public MidInfoItemEntity getForum() {
		return forum;
	}

	public void setForum(MidInfoItemEntity forum) {
		this.forum = forum;
	}

}
