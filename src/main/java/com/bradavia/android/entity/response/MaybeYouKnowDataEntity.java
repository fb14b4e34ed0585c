/*
 * Holds the list of question entries read from the key question; the list is null when the key is
 * absent.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MaybeYouKnowDataEntity {

	@SerializedName("question")
	private List<MaybeYouknowDetailEntity> question;

	public List<MaybeYouknowDetailEntity> getQuestion() {
		return question;
	}

	public void setQuestion(List<MaybeYouknowDetailEntity> question) {
		this.question = question;
	}

	
}
