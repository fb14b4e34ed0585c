/*
 * Pairs one question, under the JSON key "question", with its list of answers under "answer".
 * BaiduQuestionRespEntity carries this object as its Data.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BaiduQuestionArrayEntity {

	@SerializedName(value = "question")
	BaiduQuestionQuestionEntity question;
	@SerializedName(value = "answer")
	List<BaiduQuestionAnswerEntity> answer;

	public BaiduQuestionQuestionEntity getQuestion() {
		return question;
	}

	public void setQuestion(BaiduQuestionQuestionEntity question) {
		this.question = question;
	}

	public List<BaiduQuestionAnswerEntity> getAnswer() {
		return answer;
	}

	public void setAnswer(List<BaiduQuestionAnswerEntity> answer) {
		this.answer = answer;
	}

}
