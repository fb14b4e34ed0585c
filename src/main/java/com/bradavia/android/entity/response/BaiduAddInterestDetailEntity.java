/*
 * Holds one followable game: productId, productName, productIcon and the isInterest flag, all
 * strings. Because the flag is text, any check on it must compare strings. A key missing from the
 * JSON leaves it null, not "0".
 */
package com.bradavia.android.entity.response;

/**
 * A game that the user may follow in the Q&A; isInterest "0" not followed.
 */
public class BaiduAddInterestDetailEntity {

	private String productId;

	private String productName;

	private String productIcon;

	private String isInterest;

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getProductName() {
		return productName;
	}

	public void setProductName(String productName) {
		this.productName = productName;
	}

	public String getProductIcon() {
		return productIcon;
	}

	public void setProductIcon(String productIcon) {
		this.productIcon = productIcon;
	}

	public String getIsInterest() {
		return isInterest;
	}

	public void setIsInterest(String isInterest) {
		this.isInterest = isInterest;
	}
}
