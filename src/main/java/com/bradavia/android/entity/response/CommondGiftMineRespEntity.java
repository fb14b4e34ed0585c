/*
 * Pairs the inherited result code and message with the my-gifts payload, which Gson reads from the
 * JSON key "Data".
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response of my gifts.
 */
public class CommondGiftMineRespEntity extends BaseRespEntity {

	@SerializedName("Data")
	private DataGiftMineRespEntity data;

	public DataGiftMineRespEntity getData() {
		return data;
	}

	public void setData(DataGiftMineRespEntity data) {
		this.data = data;
	}
}
