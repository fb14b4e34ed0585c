/*
 * Holds one answered question as four strings: questionId, title, times and answerCount. The count
 * is kept as text, so any arithmetic on it needs parsing first, and unset fields stay null.
 */
package com.bradavia.android.entity.response;

/**
 * A question that the user answered.
 */
public class AnswerEntity {

	private String questionId;

	private String title;

	private String times;

	private String answerCount;

	public String getQuestionId() {
		return questionId;
	}

	public void setQuestionId(String questionId) {
		this.questionId = questionId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getTimes() {
		return times;
	}

	public void setTimes(String times) {
		this.times = times;
	}

	public String getAnswerCount() {
		return answerCount;
	}

	public void setAnswerCount(String answerCount) {
		this.answerCount = answerCount;
	}
}
