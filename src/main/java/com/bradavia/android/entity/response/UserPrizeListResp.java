/*
 * One prize-list row with user, prize and creation date, all Strings. There is no @SerializedName,
 * so with Gson's default naming the JSON keys must be the capitalized field names.
 */
package com.bradavia.android.entity.response;

public class UserPrizeListResp{
	// 用户
	private String UserName;
	// 礼物
	private String PrizeName;
	/**
	 * Kept as text; nothing here parses it as a date.
	 */
	private String CreateDate;
	public String getUserName() {
		return UserName;
	}
	public void setUserName(String userName) {
		UserName = userName;
	}
	public String getPrizeName() {
		return PrizeName;
	}
	public void setPrizeName(String prizeName) {
		PrizeName = prizeName;
	}
	public String getCreateDate() {
		return CreateDate;
	}
	public void setCreateDate(String createDate) {
		CreateDate = createDate;
	}
}
