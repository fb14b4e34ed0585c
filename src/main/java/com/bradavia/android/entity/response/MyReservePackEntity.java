/*
 * Gson-mapped record of one reserved pack. Each field is bound by @SerializedName to the JSON key
 * of the same spelling, and the accessors only read or write those fields. Identifiers mix types:
 * productId is a String while reserveId and packId are ints, so code comparing them must convert
 * one side. Missing keys leave ints at 0 and strings at null, so a 0 id cannot be told apart from
 * an absent one.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

/**
 * 我的预约礼包实体类
 */
public class MyReservePackEntity {

	@SerializedName("productId")
	private String productId;
	@SerializedName("reserveId")
	private int reserveId;
	@SerializedName("packId")
	private int packId;
	@SerializedName("packName")
	private String packName;
	@SerializedName("packCode")
	private String packCode;
	@SerializedName("imgM")
	private String imgM;
	/**
	 * getTime, submitTime and endTime stay as raw strings; no date parsing or format check happens
	 * here.
	 */
	@SerializedName("getTime")
	private String getTime;
	@SerializedName("submitTime")
	private String submitTime;
	@SerializedName("phoneUrl")
	private String phoneUrl;
	@SerializedName("endTime")
	private String endTime;
	/**
	 * getType is an int with the JSON key getType, so its getter is getGetType. Do not confuse it
	 * with getGetTime, which reads the getTime string.
	 */
	@SerializedName("getType")
	private int getType;

	public String getProductId() {
		return productId;
	}

	public void setProductId(String productId) {
		this.productId = productId;
	}

	public int getReserveId() {
		return reserveId;
	}

	public void setReserveId(int reserveId) {
		this.reserveId = reserveId;
	}

	public int getPackId() {
		return packId;
	}

	public void setPackId(int packId) {
		this.packId = packId;
	}

	public String getPackName() {
		return packName;
	}

	public void setPackName(String packName) {
		this.packName = packName;
	}

	public String getImgM() {
		return imgM;
	}

	public void setImgM(String imgM) {
		this.imgM = imgM;
	}

	public String getGetTime() {
		return getTime;
	}

	public void setGetTime(String getTime) {
		this.getTime = getTime;
	}

	public String getSubmitTime() {
		return submitTime;
	}

	public void setSubmitTime(String submitTime) {
		this.submitTime = submitTime;
	}

	public String getPhoneUrl() {
		return phoneUrl;
	}

	public void setPhoneUrl(String phoneUrl) {
		this.phoneUrl = phoneUrl;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getPackCode() {
		return packCode;
	}

	public void setPackCode(String packCode) {
		this.packCode = packCode;
	}

	public int getGetType() {
		return getType;
	}

	public void setGetType(int getType) {
		this.getType = getType;
	}

}
