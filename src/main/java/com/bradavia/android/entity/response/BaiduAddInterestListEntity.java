/*
 * Holds a page count and a list of BaiduAddInterestDetailEntity items read from JSON. pagetotal is
 * 0 when absent and the list is null.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaiduAddInterestListEntity {
	@SerializedName(value = "pagetotal")
	int pagetotal;
	/**
	 * The JSON key "bbsProductList" fills the field productList, so the field name differs from
	 * the wire name.
	 */
	@SerializedName(value ="bbsProductList")
	List<BaiduAddInterestDetailEntity> productList;
	
	
	
	public int getPagetotal() {
		return pagetotal;
	}
	public void setPagetotal(int pagetotal) {
		this.pagetotal = pagetotal;
	}
	public List<BaiduAddInterestDetailEntity> getProductList() {
		return productList;
	}
	public void setProductList(List<BaiduAddInterestDetailEntity> productList) {
		this.productList = productList;
	}
	
}
