/*
 * Pairs the inherited result code and message with the Q&A list payload, which Gson reads from the
 * JSON key "Data".
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response of a game's Q&A list.
 */
public class BaiduKnowRespEntity extends BaseRespEntity {

	@SerializedName("Data")
	private BaiduKnowListEntity data;

	public BaiduKnowListEntity getData() {
		return data;
	}

	public void setData(BaiduKnowListEntity data) {
		this.data = data;
	}
}
