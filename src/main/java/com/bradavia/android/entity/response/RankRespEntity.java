/*
 * Ranking menu response with the same ResultCode, ResultMessage and Data layout as
 * RankListRespEntity, except that Data maps to a RankMenuListEntity.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

public class RankRespEntity {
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

	public RankMenuListEntity getData() {
		return Data;
	}

	public void setData(RankMenuListEntity data) {
		Data = data;
	}

	/**
	 * The field is named Data with a capital D. setData can therefore assign it without this.,
	 * because the parameter is the lowercase data.
	 */
	@SerializedName("Data")
	RankMenuListEntity Data;
}
