/*
 * Top-level ranking list response. It declares its own ResultCode and ResultMessage instead of
 * extending BaseRespEntity, and the page itself sits under Data.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

public class RankListRespEntity {
	/**
	 * ResultCode is a String, so a success check compares text rather than numbers.
	 */
	@SerializedName("ResultCode")
	String ResultCode;
	@SerializedName("ResultMessage")
	String ResultMessage;

	@SerializedName("Data")
	RankListDataEntity data;

	public RankListDataEntity getData() {
		return data;
	}

	public void setData(RankListDataEntity data) {
		this.data = data;
	}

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
}
