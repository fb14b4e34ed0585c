package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response of the gift pages and gift actions.
 */
public class CommonGiftEntity extends BaseRespEntity {

	@SerializedName("Data")
	private DataGiftEntity data;

	public DataGiftEntity getData() {
		return data;
	}

	public void setData(DataGiftEntity data) {
		this.data = data;
	}
}
