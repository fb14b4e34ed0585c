/*
 * Holds the fields of one question read from JSON: title, content, head image, times, qid and
 * uname. The short JSON keys are mapped onto longer field names that start with "question". Every
 * value is a plain string, with no parsing or checks in the accessors.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

public class BaiduQuestionQuestionEntity {

	/**
	 * The annotation ties the short key "title" to questionTitle. Renaming the field does not
	 * change the JSON key.
	 */
	@SerializedName(value="title")
	String questionTitle;
	@SerializedName(value="content")
	String questionContent;
	@SerializedName(value="headimage")
	String questionHeadImage;
	/**
	 * "times" is kept as raw text and is never converted to a number or a date here.
	 */
	@SerializedName(value="times")
	String questionTimes;
	/**
	 * The qid stays a string, so leading zeros or non-digit characters come through unchanged.
	 */
	@SerializedName(value="qid")
	String questionQid;
	@SerializedName(value="uname")
	String questionUname;
	
	
	public String getQuestionTitle() {
		return questionTitle;
	}
	public void setQuestionTitle(String questionTitle) {
		this.questionTitle = questionTitle;
	}
	public String getQuestionContent() {
		return questionContent;
	}
	public void setQuestionContent(String questionContent) {
		this.questionContent = questionContent;
	}
	public String getQuestionHeadImage() {
		return questionHeadImage;
	}
	public void setQuestionHeadImage(String questionHeadImage) {
		this.questionHeadImage = questionHeadImage;
	}
	
	public String getQuestionTimes() {
		return questionTimes;
	}
	public void setQuestionTimes(String questionTimes) {
		this.questionTimes = questionTimes;
	}
	public String getQuestionQid() {
		return questionQid;
	}
	public void setQuestionQid(String questionQid) {
		this.questionQid = questionQid;
	}

	public String getQuestionUname() {
		return questionUname;
	}
	public void setQuestionUname(String questionUname) {
		this.questionUname = questionUname;
	}
}
