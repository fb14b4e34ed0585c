/*
 * Wraps the prolist array of a response body, which Gson turns into FootPrintsListEntity items.
 * The list is null rather than empty when the key is missing.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FootPrintsDataEntity {
	@SerializedName("prolist")
	private List<FootPrintsListEntity> prolist;

	public List<FootPrintsListEntity> getProlist() {
		return prolist;
	}

	public void setProlist(List<FootPrintsListEntity> prolist) {
		this.prolist = prolist;
	}

}
