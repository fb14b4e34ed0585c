/*
 * Holds one guide comment: its text, a date string, and the writer in the nested User class, all
 * filled by field name from JSON.
 */
package com.bradavia.android.entity.response.gamehome;

/**
 * A comment on a guide.
 */
public class GonglueCommentListEntity {

	private String content;

	/**
	 * udateValue keeps the date as text, as sent, and the field name must match the JSON key
	 * exactly as spelled.
	 */
	private String udateValue;

	/**
	 * user is null when a comment comes without a writer object.
	 */
	private User user;

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getUdateValue() {
		return udateValue;
	}

	public void setUdateValue(String udateValue) {
		this.udateValue = udateValue;
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	/**
	 * The user who wrote the comment.
	 */
	public static class User {

		private String userName;

		private String profileImageUrl;

		public String getUserName() {
			return userName;
		}

		public void setUserName(String userName) {
			this.userName = userName;
		}

		public String getProfileImageUrl() {
			return profileImageUrl;
		}

		public void setProfileImageUrl(String profileImageUrl) {
			this.profileImageUrl = profileImageUrl;
		}
	}
}
