/*
 * Pairs the inherited result code and message with the welfare page payload, which Gson reads from
 * the JSON key "Data".
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response of the welfare page.
 */
public class CommonFuliEntity extends BaseRespEntity {

	@SerializedName("Data")
	private FuliHomeDataEntity data;

	public FuliHomeDataEntity getData() {
		return data;
	}

	public void setData(FuliHomeDataEntity data) {
		this.data = data;
	}
}
