/*
 * Wraps a question response as a result code, a result message and a BaiduQuestionArrayEntity,
 * read from the JSON keys "ResultCode", "ResultMessage" and "Data".
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

public class BaiduQuestionRespEntity {
	/**
	 * No default is set on either string, so a missing key leaves null rather than "".
	 */
	@SerializedName(value = "ResultCode")
	String resultCode;

	@SerializedName(value = "ResultMessage")
	String resultMessage;

	@SerializedName(value = "Data")
	BaiduQuestionArrayEntity data;
	
	
	
	public String getResultMessage() {
		return resultMessage;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}

	public BaiduQuestionArrayEntity getData() {
		return data;
	}

	public void setData(BaiduQuestionArrayEntity data) {
		this.data = data;
	}

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

}
