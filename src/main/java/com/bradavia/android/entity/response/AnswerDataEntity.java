/*
 * Wraps the list of AnswerEntity objects found under the JSON key "question", which stays null
 * when that key is absent.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AnswerDataEntity {
	@SerializedName(value = "question")
	private List<AnswerEntity> question;

	public List<AnswerEntity> getQuestion() {
		return question;
	}

	public void setQuestion(List<AnswerEntity> question) {
		this.question = question;
	}

}
