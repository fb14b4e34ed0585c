/*
 * One ranked game entry, mapped by Gson from JSON keys that match its field names. The accessors
 * come before the field declarations, which does not change parsing. Every field is a String,
 * including flags and counts.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

public class RankListDetailEntity {
	public String getDownUrl() {
		return downUrl;
	}

	public void setDownUrl(String downUrl) {
		this.downUrl = downUrl;
	}

	public String getIsDown() {
		return isDown;
	}

	public void setIsDown(String isDown) {
		this.isDown = isDown;
	}

	public String getBundleID() {
		return bundleID;
	}

	public void setBundleID(String bundleID) {
		this.bundleID = bundleID;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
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

	public String getDownNum() {
		return downNum;
	}

	public void setDownNum(String downNum) {
		this.downNum = downNum;
	}

	public String getSubscriptionNum() {
		return subscriptionNum;
	}

	public void setSubscriptionNum(String subscriptionNum) {
		this.subscriptionNum = subscriptionNum;
	}

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public String getIsSubscription() {
		return isSubscription;
	}

	public void setIsSubscription(String isSubscription) {
		this.isSubscription = isSubscription;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	@SerializedName("downUrl")
	String downUrl;
	/**
	 * Because this flag is a String, it must be compared as text, for example "1".equals(isDown).
	 * An int comparison will not compile.
	 */
	@SerializedName("isDown")
	String isDown;// 是否下载游戏1下载0未下载
	/**
	 * bundleID and packageName are separate keys, and both are kept as received.
	 */
	@SerializedName("bundleID")
	String bundleID;
	@SerializedName("packageName")
	String packageName;
	@SerializedName("productName")
	String productName;// 单机名字
	@SerializedName("icon")
	String icon;
	/**
	 * downNum and subscriptionNum are numeric-looking strings. Parse them before sorting, because
	 * as text "1000" sorts before "999".
	 */
	@SerializedName("downNum")
	String downNum;
	@SerializedName("subscriptionNum")
	String subscriptionNum;
	@SerializedName("productId")
	String productId;
	/**
	 * isSubscription is also a String flag, so it is compared as text just like isDown.
	 */
	@SerializedName("isSubscription")
	String isSubscription;
	@SerializedName("desc")
	String desc;
}
