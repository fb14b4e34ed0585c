package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

/**
 * The common response: Data holds whichever keys the request fills.
 */
public class CommonEntity extends BaseRespEntity {

	@SerializedName("Data")
	private DataEntity data;

	public DataEntity getData() {
		return data;
	}

	public void setData(DataEntity data) {
		this.data = data;
	}
}
