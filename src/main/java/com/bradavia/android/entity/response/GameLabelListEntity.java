/*
 * Holds one page of game labels: pageTotal and the gameList array. Gson builds the array as an
 * ArrayList because the field is declared with that concrete type. Both fields are
 * package-private.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 标签列表Data数据实体
 */
public class GameLabelListEntity {

	@SerializedName("pageTotal")
	int pageTotal;
	@SerializedName("gameList")
	ArrayList<GameLabelEntity> gameList;

	public int getPageTotal() {
		return pageTotal;
	}

	public void setPageTotal(int pageTotal) {
		this.pageTotal = pageTotal;
	}

	public ArrayList<GameLabelEntity> getGameList() {
		return gameList;
	}

	public void setGameList(ArrayList<GameLabelEntity> gameList) {
		this.gameList = gameList;
	}

}
