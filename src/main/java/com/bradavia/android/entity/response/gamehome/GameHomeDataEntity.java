/*
 * Serves as the data block of four kinds of response. Each response fills only the keys it
 * carries, and the rest stay null or 0, so read only the fields your own request returns. Game
 * facts nest in AppDetailEntity and MidInfoEntity, game lists in RecommendGamesEntity, and guide
 * comments in GonglueCommentListEntity.
 */
package com.bradavia.android.entity.response.gamehome;

import com.bradavia.android.entity.response.ArticlListEntity;
import com.bradavia.android.entity.response.RecommendEntity;

import java.util.List;

/**
 * Data of the game home, its guide list, a guide's detail and its comments.
 */
public class GameHomeDataEntity {

	private AppDetailEntity appDetail;

	private int forumId;

	/**
	 * isSubscription is an int flag, not a boolean, and it is 0 when the key is absent.
	 */
	private int isSubscription;

	private MidInfoEntity midInfo;

	/**
	 * otherGames and recommendGames share one element type but are separate lists read from
	 * separate keys.
	 */
	private List<RecommendGamesEntity> otherGames;

	private List<RecommendGamesEntity> recommendGames;

	private List<ArticlListEntity> articleList;

	/**
	 * footAd reuses RecommendEntity from the parent package.
	 */
	private RecommendEntity footAd;

	private int pageTotal;

	private String title;

	private String url;

	/**
	 * comCount is read from its own key, and nothing here ties it to the size of commentList.
	 */
	private int comCount;

	/**
	 * commentList is null rather than empty when a response carries no comments key.
	 */
	private List<GonglueCommentListEntity> commentList;

	public AppDetailEntity getAppDetail() {
		return appDetail;
	}

	public void setAppDetail(AppDetailEntity appDetail) {
		this.appDetail = appDetail;
	}

	public int getForumId() {
		return forumId;
	}

	public void setForumId(int forumId) {
		this.forumId = forumId;
	}

	public int getIsSubscription() {
		return isSubscription;
	}

	public void setIsSubscription(int isSubscription) {
		this.isSubscription = isSubscription;
	}

	public MidInfoEntity getMidInfo() {
		return midInfo;
	}

	public void setMidInfo(MidInfoEntity midInfo) {
		this.midInfo = midInfo;
	}

	public List<RecommendGamesEntity> getOtherGames() {
		return otherGames;
	}

	public void setOtherGames(List<RecommendGamesEntity> otherGames) {
		this.otherGames = otherGames;
	}

	public List<RecommendGamesEntity> getRecommendGames() {
		return recommendGames;
	}

	public void setRecommendGames(List<RecommendGamesEntity> recommendGames) {
		this.recommendGames = recommendGames;
	}

	public List<ArticlListEntity> getArticleList() {
		return articleList;
	}

	public void setArticleList(List<ArticlListEntity> articleList) {
		this.articleList = articleList;
	}

	public RecommendEntity getFootAd() {
		return footAd;
	}

	public void setFootAd(RecommendEntity footAd) {
		this.footAd = footAd;
	}

	public int getPageTotal() {
		return pageTotal;
	}

	public void setPageTotal(int pageTotal) {
		this.pageTotal = pageTotal;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public int getComCount() {
		return comCount;
	}

	public void setComCount(int comCount) {
		this.comCount = comCount;
	}

	public List<GonglueCommentListEntity> getCommentList() {
		return commentList;
	}

	public void setCommentList(List<GonglueCommentListEntity> commentList) {
		this.commentList = commentList;
	}
}
