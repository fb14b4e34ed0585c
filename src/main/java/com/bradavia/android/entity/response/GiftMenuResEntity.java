/*
 * Wraps the base response with a list of gift menu items, which Gson reads from the key Data into
 * the capitalised field of that name.
 */
package com.bradavia.android.entity.response;

import java.util.List;

public class GiftMenuResEntity extends BaseRespEntity {

	private List<GiftMenuDataEntity> Data;

	public List<GiftMenuDataEntity> getData() {
		return Data;
	}

	public void setData(List<GiftMenuDataEntity> data) {
		Data = data;
	}

}
