/*
 * Holds one page of featured content: articles, a page total, ads and game tags, each read from a
 * JSON key that may differ from its field name.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class JinghuaDataEntity {

	/**
	 * The key articleList fills articlListEntityList; the field keeps its own spelling, and only
	 * the annotation decides the key read.
	 */
	@SerializedName("articleList")
	private List<ArticlListEntity> articlListEntityList;
	@SerializedName("pageTotal")
	private int pageTotal;
	@SerializedName("adList")
	private List<RecommendEntity> adList;
	/**
	 * The key gameTagList fills gameTagEntityList; it is null when absent, not empty.
	 */
	@SerializedName("gameTagList")
	private List<JinghuaGameTagEntity> gameTagEntityList;

	public List<JinghuaGameTagEntity> getGameTagEntityList() {
		return gameTagEntityList;
	}

	public void setGameTagEntityList(
			List<JinghuaGameTagEntity> gameTagEntityList) {
		this.gameTagEntityList = gameTagEntityList;
	}

	public List<RecommendEntity> getAdList() {
		return adList;
	}

	public void setAdList(List<RecommendEntity> adList) {
		this.adList = adList;
	}

	public List<ArticlListEntity> getArticlListEntityList() {
		return articlListEntityList;
	}

	public void setArticlListEntityList(
			List<ArticlListEntity> articlListEntityList) {
		this.articlListEntityList = articlListEntityList;
	}

	public int getPageTotal() {
		return pageTotal;
	}

	public void setPageTotal(int pageTotal) {
		this.pageTotal = pageTotal;
	}

}
