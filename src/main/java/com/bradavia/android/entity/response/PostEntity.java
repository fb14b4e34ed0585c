/*
 * Holds one post as the server sends it. With no @SerializedName, each field is filled from the
 * JSON key of the same name under Gson's default naming. Keys that are absent leave Strings,
 * arrays and the nested author UserEntity null, and numbers 0. The class has no logic beyond its
 * getters and setters.
 */
package com.bradavia.android.entity.response;

/**
 * A post in the post lists. isPraise 1 when the user praised it; appSticky 1 when stuck on top.
 */
public class PostEntity {

	/**
	 * postId is a String while tid is an int, so the two ids cannot be compared without a
	 * conversion.
	 */
	private String postId;

	private int tid;

	private String title;

	private String subject;

	private String content;

	private String source;

	private String types;

	private String date;

	private String dateline;

	private UserEntity postUser;

	/**
	 * commentNum arrives as text, unlike praiseNum (long) and replies (int), so parse it before
	 * doing any arithmetic with it.
	 */
	private String commentNum;

	private long praiseNum;

	/**
	 * isPraise and appSticky are int flags, not booleans: compare them against 1, since a missing
	 * key leaves 0.
	 */
	private int isPraise;

	private int replies;

	private int favtimes;

	private int appSticky;

	private int postAttribute;

	private int topType;

	/**
	 * thumbCount is its own field, and nothing here ties it to the length of thumbImageUrls, so
	 * check the array itself, which may be null, before indexing it.
	 */
	private int thumbCount;

	private String[] thumbImageUrls;

	public String getPostId() {
		return postId;
	}

	public void setPostId(String postId) {
		this.postId = postId;
	}

	public int getTid() {
		return tid;
	}

	public void setTid(int tid) {
		this.tid = tid;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getSubject() {
		return subject;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getTypes() {
		return types;
	}

	public void setTypes(String types) {
		this.types = types;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getDateline() {
		return dateline;
	}

	public void setDateline(String dateline) {
		this.dateline = dateline;
	}

	public UserEntity getPostUser() {
		return postUser;
	}

	public void setPostUser(UserEntity postUser) {
		this.postUser = postUser;
	}

	public String getCommentNum() {
		return commentNum;
	}

	public void setCommentNum(String commentNum) {
		this.commentNum = commentNum;
	}

	public long getPraiseNum() {
		return praiseNum;
	}

	public void setPraiseNum(long praiseNum) {
		this.praiseNum = praiseNum;
	}

	public int getIsPraise() {
		return isPraise;
	}

	public void setIsPraise(int isPraise) {
		this.isPraise = isPraise;
	}

	public int getReplies() {
		return replies;
	}

	public void setReplies(int replies) {
		this.replies = replies;
	}

	public int getFavtimes() {
		return favtimes;
	}

	public void setFavtimes(int favtimes) {
		this.favtimes = favtimes;
	}

	public int getAppSticky() {
		return appSticky;
	}

	public void setAppSticky(int appSticky) {
		this.appSticky = appSticky;
	}

	public int getPostAttribute() {
		return postAttribute;
	}

	public void setPostAttribute(int postAttribute) {
		this.postAttribute = postAttribute;
	}

	public int getTopType() {
		return topType;
	}

	public void setTopType(int topType) {
		this.topType = topType;
	}

	public int getThumbCount() {
		return thumbCount;
	}

	public void setThumbCount(int thumbCount) {
		this.thumbCount = thumbCount;
	}

	public String[] getThumbImageUrls() {
		return thumbImageUrls;
	}

	public void setThumbImageUrls(String[] thumbImageUrls) {
		this.thumbImageUrls = thumbImageUrls;
	}
}
