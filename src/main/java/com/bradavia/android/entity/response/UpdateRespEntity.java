/*
 * Update-check reply. Gson reads "udate" into uDate as text and "count" into an int, which stays 0
 * if its key is missing.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

public class UpdateRespEntity {
	// 最新日期
	@SerializedName("udate") private String uDate;
	@SerializedName("count") private int count;
	
	public int getCount() {
		return count;
	}
	
	public void setCount(int count) {
		this.count = count;
	}
	
	public String getuDate() {
		return uDate;
	}
	public void setuDate(String uDate) {
		this.uDate = uDate;
	}
}
