package com.bradavia.android.entity.response;

/**
 * Data of a post's detail; isFavorite 1 when collected.
 */
public class PostDetailDataEntity {

	private int isFavorite;

	public int getIsFavorite() {
		return isFavorite;
	}

	public void setIsFavorite(int isFavorite) {
		this.isFavorite = isFavorite;
	}
}
