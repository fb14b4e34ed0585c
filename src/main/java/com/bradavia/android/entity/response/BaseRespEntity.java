package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

/**
 * The result that every response carries: ResultCode "0" is success, anything else an error
 * that ResultMessage explains. Both stay "" when the JSON omits them.
 */
public class BaseRespEntity {

	@SerializedName("ResultCode")
	private String resultCode = "";

	@SerializedName("ResultMessage")
	private String resultMessage = "";

	public String getResultCode() {
		return resultCode;
	}

	public void setResultCode(String resultCode) {
		this.resultCode = resultCode;
	}

	public String getResultMessage() {
		return resultMessage;
	}

	public void setResultMessage(String resultMessage) {
		this.resultMessage = resultMessage;
	}
}
