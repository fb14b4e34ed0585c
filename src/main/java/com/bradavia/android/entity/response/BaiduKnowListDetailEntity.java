/*
 * Holds one question row as strings with plain accessors: qid, title, uname, headimage and times.
 * No value is parsed or checked here, so a key missing from the response simply leaves its field
 * null.
 */
package com.bradavia.android.entity.response;

/**
 * A question in a game's Q&A list.
 */
public class BaiduKnowListDetailEntity {

	private String qid;

	private String title;

	private String uname;

	private String headimage;

	private String times;

	public String getQid() {
		return qid;
	}

	public void setQid(String qid) {
		this.qid = qid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getUname() {
		return uname;
	}

	public void setUname(String uname) {
		this.uname = uname;
	}

	public String getHeadimage() {
		return headimage;
	}

	public void setHeadimage(String headimage) {
		this.headimage = headimage;
	}

	public String getTimes() {
		return times;
	}

	public void setTimes(String times) {
		this.times = times;
	}
}
