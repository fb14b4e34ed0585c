/*
 * Holds one suggested question as strings with plain accessors: questionId, title, userName,
 * userHeard and answerCount. answerCount stays text, so any increment or comparison must parse it
 * first. A key missing from the response leaves its field null.
 */
package com.bradavia.android.entity.response;

/**
 * A question in "maybe you know".
 */
public class MaybeYouknowDetailEntity {

	private String questionId;

	private String title;

	private String userName;

	private String userHeard;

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

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getUserHeard() {
		return userHeard;
	}

	public void setUserHeard(String userHeard) {
		this.userHeard = userHeard;
	}

	public String getAnswerCount() {
		return answerCount;
	}

	public void setAnswerCount(String answerCount) {
		this.answerCount = answerCount;
	}
}
