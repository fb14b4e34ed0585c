/*
 * Groups reserved packs with a fetch time and a way value, all taken from JSON as sent.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GroupreservepackEntity {
	@SerializedName("myReservePack")
	private List<MyReservePackEntity> myReservePack;
	@SerializedName("getTime")
	private String getTime;
	/**
	 * Has no annotation, so it is filled from the key getWay and reads 0 when absent.
	 */
	private int getWay;

	public int getGetWay() {
		return getWay;
	}

	public void setGetWay(int getWay) {
		this.getWay = getWay;
	}

	public String getGetTime() {
		return getTime;
	}

	public void setGetTime(String getTime) {
		this.getTime = getTime;
	}

	public List<MyReservePackEntity> getMyReservePack() {
		return myReservePack;
	}

	public void setMyReservePack(List<MyReservePackEntity> myReservePack) {
		this.myReservePack = myReservePack;
	}
}
