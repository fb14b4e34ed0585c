package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

/**
 * @ClassName: GiftCallCommonEntity 
 * @Description: 礼包实体类
 */

public class GiftCallCommonEntity {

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
	private int Data;

	/**
	 * @Description: 返回状态码
	 * @return ResultCode
	 */
	public String getResultCode() {
		// These fields have no initial values, so a missing ResultCode or ResultMessage is null.
		return ResultCode;
	}

	/**
	 * @Description: 设置 返回状态码
	 * @param resultCode 要设置的 返回状态码
	 */
	public void setResultCode(String resultCode) {
		ResultCode = resultCode;
	}

	/**
	 * @Description: 返回信息
	 * @return ResultMessage
	 */
	public String getResultMessage() {
		return ResultMessage;
	}

	/**
	 * @Description: 设置 返回信息 
	 * @param resultMessage 要设置的 返回信息 
	 */
	public void setResultMessage(String resultMessage) {
		ResultMessage = resultMessage;
	}

	/**
	 * @Description: 返回实体
	 * @return Data
	 */
	public int getData() {
		// Data is an int, so a response without the Data key yields 0, and a Data value that is
		// not a number makes Gson reject the parse.
		return Data;
	}

	/**
	 * @Description: 设置 返回实体 
	 * @param data 要设置的 返回实体 
	 */
	public void setData(int data) {
		Data = data;
	}
	
	
}
