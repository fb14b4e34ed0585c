/*
 * Pairs the inherited result code and message with the HomeAlertAdvEntity payload, which Gson
 * reads from the JSON key "Data".
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response of the home page's dialog advert.
 */
public class HomeAlertAdvRespEntity extends BaseRespEntity {

	@SerializedName("Data")
	private HomeAlertAdvEntity data;

	public HomeAlertAdvEntity getData() {
		return data;
	}

	public void setData(HomeAlertAdvEntity data) {
		this.data = data;
	}
}
