/*
 * Search home response that carries its own ResultCode and ResultMessage strings instead of
 * extending BaseRespEntity. Its Data object holds the search results.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

public class SearchHomeCommonEntity {
	@SerializedName("ResultCode")
	private String ResultCode;
	@SerializedName("ResultMessage")
	private String ResultMessage;
	/**
	 * Data is null when the key is absent, so check it before calling getSearchResulsearch on it.
	 */
	@SerializedName("Data")
	private SearchHomeDataRespEntity Data;
	
	public String getResultCode() {
		return ResultCode;
	}
	public void setResultCode(String resultCode) {
		ResultCode = resultCode;
	}
	public String getResultMessage() {
		return ResultMessage;
	}
	public void setResultMessage(String resultMessage) {
		ResultMessage = resultMessage;
	}
	public SearchHomeDataRespEntity getData() {
		return Data;
	}
	public void setData(SearchHomeDataRespEntity data) {
		Data = data;
	}
	
}
