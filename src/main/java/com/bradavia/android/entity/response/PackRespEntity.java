/*
 * Gson-mapped pack record whose JSON keys are capitalised (Pid, PackCode, GetTime, Endtime). The
 * @SerializedName values, not the field names, decide which keys are read, so renaming a field
 * does not change parsing.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

/**
 * 礼包实体
 */
public class PackRespEntity {
	@SerializedName("Pid")
	private String Pid;
	@SerializedName("PackCode")
	private String PackCode;
	@SerializedName("PackName")
	private String PackName;
	/**
	 * The only lowercase field; its key is still MiddleImage.
	 */
	@SerializedName("MiddleImage")
	private String middleImage;
	@SerializedName("GetTime")
	private String GetTime;
	/**
	 * The key is spelled Endtime with a lowercase t, so its accessors are getEndtime and
	 * setEndtime.
	 */
	@SerializedName("Endtime")
	private String Endtime;
	/**
	 * IsLottery is an int, so a missing key reads as 0.
	 */
	@SerializedName("IsLottery")
	private int IsLottery;

	public String getPid() {
		return Pid;
	}

	public String getPackCode() {
		return PackCode;
	}

	public void setPackCode(String packCode) {
		PackCode = packCode;
	}

	public void setPid(String pid) {
		Pid = pid;
	}

	public String getPackName() {
		return PackName;
	}

	public void setPackName(String packName) {
		PackName = packName;
	}

	public String getMiddleImage() {
		return middleImage;
	}

	public void setMiddleImage(String middleImage) {
		this.middleImage = middleImage;
	}

	public String getGetTime() {
		return GetTime;
	}

	public void setGetTime(String getTime) {
		GetTime = getTime;
	}

	public String getEndtime() {
		return Endtime;
	}

	public void setEndtime(String endtime) {
		Endtime = endtime;
	}

	public int getIsLottery() {
		return IsLottery;
	}

	public void setIsLottery(int isLottery) {
		IsLottery = isLottery;
	}
}
