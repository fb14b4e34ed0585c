/*
 * Holds the user data returned by login, read by Gson from PascalCase JSON keys into lower-case
 * fields. Identifiers, names, signatures and status values stay strings, while stars and the two
 * experience values are ints. Each getter returns exactly what was parsed, and nothing here checks
 * the signatures against their values.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

public class LoginDataEntity {

	/**
	 * The server keys are PascalCase, such as UserID, while the fields are lower case. These
	 * annotations are therefore what make each key reach its field.
	 */
	@SerializedName("UserID")
	private String userid;
	@SerializedName("NickName")
	private String nickname;
	@SerializedName("ProfileImageUrl")
	private String profileimageurl;
	/**
	 * Stored exactly as sent alongside userid; no comparison or verification between the two
	 * happens in this class.
	 */
	@SerializedName("UserIDSignature")
	private String useridsignature;
	@SerializedName("UserName")
	private String username;
	@SerializedName("BbsID")
	private String bbsid;
	@SerializedName("BbsIDSignature")
	private String bbsidsignature;
	/**
	 * Kept as a string, so any numeric use needs parsing by the caller.
	 */
	@SerializedName("Extcredits5")
	private String extcredits5;
	/**
	 * An int field, so a non-numeric Stars value makes Gson fail the parse instead of leaving it
	 * at 0.
	 */
	@SerializedName("Stars")
	private int stars;
	@SerializedName("EmailValiStatus")
	private String emailvalistatus;
	@SerializedName("EmailValiStatusSignature")
	private String emailvalistatussignature;
	/**
	 * Experience and LevelUpExperience are independent ints with no check between them. For
	 * example, 30 and 120 are stored as is, and 150 and 120 would be stored just the same.
	 */
	@SerializedName("Experience")
	private int experience;
	@SerializedName("LevelUpExperience")
	private int levelUpexperience;
	
	public int getExperience() {
		return experience;
	}

	public void setExperience(int experience) {
		this.experience = experience;
	}

	public int getLevelUpexperience() {
		return levelUpexperience;
	}

	public void setLevelUpexperience(int levelUpexperience) {
		this.levelUpexperience = levelUpexperience;
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getProfileimageurl() {
		return profileimageurl;
	}

	public void setProfileimageurl(String profileimageurl) {
		this.profileimageurl = profileimageurl;
	}

	public String getUseridsignature() {
		return useridsignature;
	}

	public void setUseridsignature(String useridsignature) {
		this.useridsignature = useridsignature;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getBbsid() {
		return bbsid;
	}

	public void setBbsid(String bbsid) {
		this.bbsid = bbsid;
	}

	public String getBbsidsignature() {
		return bbsidsignature;
	}

	public void setBbsidsignature(String bbsidsignature) {
		this.bbsidsignature = bbsidsignature;
	}

	public String getExtcredits5() {
		return extcredits5;
	}

	public void setExtcredits5(String extcredits5) {
		this.extcredits5 = extcredits5;
	}

	public int getStars() {
		return stars;
	}

	public void setStars(int stars) {
		this.stars = stars;
	}

	public String getEmailvalistatus() {
		return emailvalistatus;
	}

	public void setEmailvalistatus(String emailvalistatus) {
		this.emailvalistatus = emailvalistatus;
	}

	public String getEmailvalistatussignature() {
		return emailvalistatussignature;
	}

	public void setEmailvalistatussignature(String emailvalistatussignature) {
		this.emailvalistatussignature = emailvalistatussignature;
	}

	
}
