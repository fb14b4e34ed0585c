/*
 * Wraps the base response with the home data object, read from the capitalised key Data into the
 * lower-case field data.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

/**
 * 新版首页列表
 */

public class HomeRespEntity extends BaseRespEntity {

	@SerializedName("Data")
	private HomeDataEntity data;

	public HomeDataEntity getData() {
		return data;
	}

	public void setData(HomeDataEntity data) {
		this.data = data;
	}
}
