/*
 * Extends BaseRespEntity with the response's Data object, which Gson parses into a FindDataEntity;
 * the field is null when Data is absent.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

public class FindRespEntity extends BaseRespEntity {
	@SerializedName("Data")
	private FindDataEntity userFind;

	public FindDataEntity getUserFind() {
		return userFind;
	}

	public void setUserFind(FindDataEntity userFind) {
		this.userFind = userFind;
	}
	
	

}
