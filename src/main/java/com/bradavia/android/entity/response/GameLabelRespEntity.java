/*
 * Response wrapper that declares its own Data, ResultCode and ResultMessage instead of extending
 * BaseRespEntity, as the other wrappers here do.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

/**
 * 标签列表响应实体
 */
public class GameLabelRespEntity {

	@SerializedName("Data")
	GameLabelListEntity Data;

	/**
	 * ResultCode is kept as a String, so any check against a status code must compare strings.
	 */
	@SerializedName("ResultCode")
	String ResultCode;

	@SerializedName("ResultMessage")
	String ResultMessage;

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

	public GameLabelListEntity getData() {
		return Data;
	}

	public void setData(GameLabelListEntity data) {
		Data = data;
	}

}
