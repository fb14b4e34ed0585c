/*
 * Plain holder of nine fields for one pack record, with getters and setters and no logic.
 */
package com.bradavia.android.entity.response;

public class ForumGiftTaoEntity {
	/**
	 * No field carries SerializedName, so under Gson's default naming each JSON key must match the
	 * capitalised field name exactly, such as ID, PackID or GetTime. Renaming a field changes the
	 * key it reads.
	 */
	private int ID;

	private String GUID;

	private int UserType;

	private int UserID;

	private int PackID;

	private String UserName;

	private String PackCode;

	/**
	 * GetTime is stored as a raw String and CheckStatus as an int, with no parsing or range check
	 * here.
	 */
	private String GetTime;

	private int CheckStatus;

	public int getID() {
		return ID;
	}

	public void setID(int ID) {
		this.ID = ID;
	}

	public String getGUID() {
		return GUID;
	}

	public void setGUID(String GUID) {
		this.GUID = GUID;
	}

	public int getUserType() {
		return UserType;
	}

	public void setUserType(int UserType) {
		this.UserType = UserType;
	}

	public int getUserID() {
		return UserID;
	}

	public void setUserID(int UserID) {
		this.UserID = UserID;
	}

	public int getPackID() {
		return PackID;
	}

	public void setPackID(int PackID) {
		this.PackID = PackID;
	}

	public String getUserName() {
		return UserName;
	}

	public void setUserName(String UserName) {
		this.UserName = UserName;
	}

	public String getPackCode() {
		return PackCode;
	}

	public void setPackCode(String PackCode) {
		this.PackCode = PackCode;
	}

	public String getGetTime() {
		return GetTime;
	}

	public void setGetTime(String GetTime) {
		this.GetTime = GetTime;
	}

	public int getCheckStatus() {
		return CheckStatus;
	}

	public void setCheckStatus(int CheckStatus) {
		this.CheckStatus = CheckStatus;
	}
}
