package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

/**
 * 礼包实体类
 */
public class GiftCommonEntity {
	
	/**
	 * 返回状态码
	 */
	@SerializedName("ResultCode")
	private String ResultCode;
	
	/**
	 * 返回信息
	 */
	@SerializedName("ResultMessage")
	private String ResultMessage;
	
	/**
	 * 返回实体
	 */
	@SerializedName("Data")
	private GiftDataEntity Data;

	/**
	 * @return the resultCode
	 */
	public String getResultCode() {
		// Plain Gson target, not Parcelable. The fields have no initial values, so any key absent
		// from the response leaves that field null.
		return ResultCode;
	}

	/**
	 * @param resultCode the resultCode to set
	 */
	public void setResultCode(String resultCode) {
		ResultCode = resultCode;
	}

	/**
	 * @return the resultMessage
	 */
	public String getResultMessage() {
		return ResultMessage;
	}

	/**
	 * @param resultMessage the resultMessage to set
	 */
	public void setResultMessage(String resultMessage) {
		ResultMessage = resultMessage;
	}

	/**
	 * @return the data
	 */
	public GiftDataEntity getData() {
		return Data;
	}

	/**
	 * @param data the data to set
	 */
	public void setData(GiftDataEntity data) {
		Data = data;
	}
}
