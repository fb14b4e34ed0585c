/*
 * Extends BaseRespEntity with a payload read from the JSON key "Data" into an AnswerDataEntity
 * named userAnswere.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

public class AnswerRespEntity extends BaseRespEntity{
	@SerializedName(value = "Data")
	private AnswerDataEntity userAnswere;

	public AnswerDataEntity getUserAnswere() {
		return userAnswere;
	}

	public void setUserAnswere(AnswerDataEntity userAnswere) {
		this.userAnswere = userAnswere;
	}

	
}
