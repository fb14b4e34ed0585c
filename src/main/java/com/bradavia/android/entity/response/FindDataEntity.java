/*
 * Gson builds this from the object under Data in a FindRespEntity. personFind fills the list of
 * entries, and findnum arrives as a String that needs parsing before any arithmetic.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FindDataEntity {
	
	@SerializedName("personFind")
	private List<FindDetailEntity> find;
	@SerializedName("findnum")
	private String findnNum;
	public List<FindDetailEntity> getFind() {
		return find;
	}
	public void setFind(List<FindDetailEntity> find) {
		this.find = find;
	}
	public String getFindnNum() {
		return findnNum;
	}
	public void setFindnNum(String findnNum) {
		this.findnNum = findnNum;
	}

}
