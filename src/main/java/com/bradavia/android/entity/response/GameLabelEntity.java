/*
 * Holds one game in a label list: productId, productName, icon, subscriptionNum as text and the
 * isSubscription flag as an int. The flag defaults to 0 when the key is absent, and 0 is not the
 * followed value 1. Because subscriptionNum is a string, changing the count locally means parsing
 * it first.
 */
package com.bradavia.android.entity.response;

/**
 * A game under a label; isSubscription 1 when the user follows it.
 */
public class GameLabelEntity {

	private String productId;

	private String productName;

	private String icon;

	private String subscriptionNum;

	private int isSubscription;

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

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getSubscriptionNum() {
		return subscriptionNum;
	}

	public void setSubscriptionNum(String subscriptionNum) {
		this.subscriptionNum = subscriptionNum;
	}

	public int getIsSubscription() {
		return isSubscription;
	}

	public void setIsSubscription(int isSubscription) {
		this.isSubscription = isSubscription;
	}
}
