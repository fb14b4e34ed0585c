/*
 * Hot search response with the same ResultCode, ResultMessage and Data layout as
 * SearchHomeCommonEntity, except that Data maps to a SearchHotDataEntity.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

public class SearchHotCommonEntity {
	@SerializedName("ResultCode")
	private String ResultCode;
	@SerializedName("ResultMessage")
	private String ResultMessage;
	/**
	 * Data is null when the response has no Data key. ResultCode stays a String and is compared as
	 * text.
	 */
	@SerializedName("Data")
	private SearchHotDataEntity Data;
	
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
	public SearchHotDataEntity getData() {
		return Data;
	}
	public void setData(SearchHotDataEntity data) {
		Data = data;
	}
	
}
