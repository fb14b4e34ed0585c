/*
 * Holds one answer as strings: the answer text, answerUserName, answerHeadImage, answerTime and
 * star. Because star is text, any numeric use must parse it first. A key missing from the response
 * leaves its field null rather than an empty string.
 */
package com.bradavia.android.entity.response;

/**
 * An answer to a Q&A question.
 */
public class BaiduQuestionAnswerEntity {

	private String answer;

	private String answerUserName;

	private String answerHeadImage;

	private String answerTime;

	private String star;

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getAnswerUserName() {
		return answerUserName;
	}

	public void setAnswerUserName(String answerUserName) {
		this.answerUserName = answerUserName;
	}

	public String getAnswerHeadImage() {
		return answerHeadImage;
	}

	public void setAnswerHeadImage(String answerHeadImage) {
		this.answerHeadImage = answerHeadImage;
	}

	public String getAnswerTime() {
		return answerTime;
	}

	public void setAnswerTime(String answerTime) {
		this.answerTime = answerTime;
	}

	public String getStar() {
		return star;
	}

	public void setStar(String star) {
		this.star = star;
	}
}
