/*
 * Wraps the rankMenuList JSON array as a list of RankMenuDetailEntity; the list is null, not
 * empty, when the key is missing.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RankMenuListEntity {

	@SerializedName("rankMenuList")
	List<RankMenuDetailEntity> rankMenuList;

	public List<RankMenuDetailEntity> getRankMenuList() {
		return rankMenuList;
	}

	public void setRankMenuList(List<RankMenuDetailEntity> rankMenuList) {
		this.rankMenuList = rankMenuList;
	}
}
