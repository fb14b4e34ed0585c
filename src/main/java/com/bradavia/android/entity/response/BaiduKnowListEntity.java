/*
 * Pairs a list of BaiduKnowListDetailEntity items with one BaiduKnowProductEntity. Both are read
 * from JSON and stay null when their keys are missing.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaiduKnowListEntity {
	/**
	 * The key is matched exactly, with a capital K, as "KnowsList".
	 */
	@SerializedName(value = "KnowsList")
	List<BaiduKnowListDetailEntity> knowsList;
	@SerializedName(value = "productInfo")
	BaiduKnowProductEntity productInfo;
	
	public List<BaiduKnowListDetailEntity> getKnowsList() {
		return knowsList;
	}
	public void setKnowsList(List<BaiduKnowListDetailEntity> knowsList) {
		this.knowsList = knowsList;
	}
	public BaiduKnowProductEntity getProductInfo() {
		return productInfo;
	}
	public void setProductInfo(BaiduKnowProductEntity productInfo) {
		this.productInfo = productInfo;
	}
	
}
