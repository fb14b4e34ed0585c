/*
 * Adds the follow-list payload, read from the JSON key "Data", to the result code and message
 * inherited from BaseRespEntity.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response of the Q&A game follow list.
 */
public class BaiduAddInterestRespEntity extends BaseRespEntity {

	@SerializedName("Data")
	private BaiduAddInterestListEntity data;

	public BaiduAddInterestListEntity getData() {
		return data;
	}

	public void setData(BaiduAddInterestListEntity data) {
		this.data = data;
	}
}
