/*
 * Reads the key Data into maybeYouKnow. It extends nothing, so unlike the other wrappers here it
 * carries no base response fields.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

public class MaybeYouKnowRespEntity {
	
	@SerializedName("Data")
	private MaybeYouKnowDataEntity maybeYouKnow;

	public MaybeYouKnowDataEntity getMaybeYouKnow() {
		return maybeYouKnow;
	}

	public void setMaybeYouKnow(MaybeYouKnowDataEntity maybeYouKnow) {
		this.maybeYouKnow = maybeYouKnow;
	}
	
}
