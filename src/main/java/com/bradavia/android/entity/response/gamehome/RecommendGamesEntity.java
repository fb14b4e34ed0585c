/*
 * Holds one recommended game: an int productId, its name and an icon link.
 */
package com.bradavia.android.entity.response.gamehome;

/**
 * A game recommended on a game home.
 */
public class RecommendGamesEntity {

	/**
	 * productId is an int here, unlike the String ids of other entities, and it is 0 when absent.
	 */
	private int productId;

	private String productName;

	private String icon;

	public int getProductId() {
		return productId;
	}

	public void setProductId(int productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}
}
