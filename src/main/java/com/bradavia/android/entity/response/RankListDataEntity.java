/*
 * One page of a ranking list, made up of pageTotal, rankTitle and the gameRank entries.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RankListDataEntity {
	/**
	 * pageTotal is a package-private int. A missing key reads as 0, which callers cannot tell from
	 * a real total of zero.
	 */
	@SerializedName("pageTotal")
	int pageTotal;

	public int getPageTotal() {
		return pageTotal;
	}

	public void setPageTotal(int pageTotal) {
		this.pageTotal = pageTotal;
	}

	@SerializedName("rankTitle")
	String rankTitle;

	public String getRankTitle() {
		return rankTitle;
	}

	public void setRankTitle(String rankTitle) {
		this.rankTitle = rankTitle;
	}

	public List<RankListDetailEntity> getGameRank() {
		return gameRank;
	}

	public void setGameRank(List<RankListDetailEntity> gameRank) {
		this.gameRank = gameRank;
	}

	/**
	 * This field is declared after its accessors; field order does not affect how Gson matches the
	 * gameRank key.
	 */
	@SerializedName("gameRank")
	List<RankListDetailEntity> gameRank;
}
