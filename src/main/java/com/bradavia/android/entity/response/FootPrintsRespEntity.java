/*
 * Extends BaseRespEntity with the Data object, which Gson parses into a FootPrintsDataEntity.
 * Because the field name is capitalised, setData assigns it without a this qualifier.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

public class FootPrintsRespEntity extends BaseRespEntity {

	@SerializedName("Data")
	private FootPrintsDataEntity Data;

	public FootPrintsDataEntity getData() {
		return Data;
	}

	public void setData(FootPrintsDataEntity data) {
		Data = data;
	}

}
