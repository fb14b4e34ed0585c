package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response of the gift update check; Data is "true" when there are new gifts.
 */
public class CommondGiftUpdateEntity extends BaseRespEntity {

	@SerializedName("Data")
	private String data;

	public String getData() {
		return data;
	}

	public void setData(String data) {
		this.data = data;
	}
}
