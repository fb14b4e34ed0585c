/*
 * User profile record that Gson fills from camelCase JSON keys and that Android can flatten into a
 * Parcel to pass between components. writeToParcel writes 22 of the 27 fields in a fixed sequence:
 * eight Strings, twelve ints, then a double and a long. CREATOR.createFromParcel reads them back
 * in that sequence into a new object through the setters. The parcel layout is defined only by the
 * order of these calls.
 */
package com.bradavia.android.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * @Description: 用户实体
 */
public class UserEntity implements Parcelable {
	
	@SerializedName("userId") private String userId;
	@SerializedName("userName") private String userName;
	@SerializedName("profileURL") private String profileURL;
	@SerializedName("checkinText") private String checkinText;
	@SerializedName("sortLetter") private String sortLetter;
	@SerializedName("tag") private String tag;
	/**
	 * This is the only field whose JSON key differs from its name: "userLastPostDateline" binds
	 * here, so the annotation, not the field name, must match the key the server sends.
	 */
	@SerializedName("userLastPostDateline") private String userLastPostDate;
	@SerializedName("userLastPostTitle") private String userLastPostTitle;
	/**
	 * This is a boxed Double, unlike the primitive counters, so a missing "gao7Money" key leaves
	 * null rather than 0. writeToParcel therefore unboxes it behind a null check.
	 */
	@SerializedName("gao7Money") private Double gao7Money;
	/**
	 * experienceHave and the int fields after it (all except the Long integral) stay 0 when their
	 * key is missing, so a missing value and a real 0 look the same.
	 */
	@SerializedName("experienceHave") private int experienceHave;
	@SerializedName("experienceRequest") private int experienceRequest;
	/**
	 * This is a boxed Long for the same reason as gao7Money. It is null when "integral" is absent
	 * and becomes 0 when parceled.
	 */
	@SerializedName("integral") private Long integral;
	@SerializedName("friends") private int friends;
	@SerializedName("gao7Beans") private int gao7Beans;
	@SerializedName("reviewCount") private int reviewCount;
	@SerializedName("myThemeCount") private int myThemeCount;
	@SerializedName("level") private int level;
	@SerializedName("isCheckin") private int isCheckin;
	@SerializedName("manValue") private int manValue;
	@SerializedName("pubMsgCount") private int pubMsgCount;
	@SerializedName("perMsgCount") private int perMsgCount;
	@SerializedName("unReadMsgCount") private int unReadMsgCount;
	/**
	 * subscribeNums through isCheckNotication (five fields) are not in the parcel layout. A
	 * UserEntity recreated from a Parcel has all five at 0, whatever the sender held.
	 */
	@SerializedName("subscribeNums") private int subscribeNums;
	@SerializedName("missonNums") private int missonNums;
	@SerializedName("packNums") private int packNums;
	@SerializedName("isNewbleCheckin") private int isNewbleCheckin;
	@SerializedName("isCheckNotication") private int isCheckNotication;
	
	public int getIsCheckNotication() {
		return isCheckNotication;
	}
	public void setIsCheckNotication(int isCheckNotication) {
		this.isCheckNotication = isCheckNotication;
	}
	public int getSubscribeNums() {
		return subscribeNums;
	}
	public void setSubscribeNums(int subscribeNums) {
		this.subscribeNums = subscribeNums;
	}
	public int getMissonNums() {
		return missonNums;
	}
	public void setMissonNums(int missonNums) {
		this.missonNums = missonNums;
	}
	public int getPackNums() {
		return packNums;
	}
	public void setPackNums(int packNums) {
		this.packNums = packNums;
	}
	public int getIsNewbleCheckin() {
		return isNewbleCheckin;
	}
	public void setIsNewbleCheckin(int isNewbleCheckin) {
		this.isNewbleCheckin = isNewbleCheckin;
	}
	public String getUserLastPostTitle() {
		return userLastPostTitle;
	}
	public void setUserLastPostTitle(String userLastPostTitle) {
		this.userLastPostTitle = userLastPostTitle;
	}
	public String getUserLastPostDate() {
		return userLastPostDate;
	}
	public void setUserLastPostDate(String userLastPostDate) {
		this.userLastPostDate = userLastPostDate;
	}
	public int getExperienceRequest() {
		return experienceRequest;
	}
	public void setExperienceRequest(int experienceRequest) {
		this.experienceRequest = experienceRequest;
	}
	public int getExperienceHave() {
		return experienceHave;
	}
	public void setExperienceHave(int experienceHave) {
		this.experienceHave = experienceHave;
	}
	public String getSortLetter() {
		return sortLetter;
	}
	public void setSortLetter(String sortLetter) {
		this.sortLetter = sortLetter;
	}
	/**
	 * May return null when the JSON lacked "integral". Unboxing that into a long without a check
	 * throws NullPointerException.
	 */
	public Long getIntegral() {
		return integral;
	}
	public void setIntegral(Long integral) {
		this.integral = integral;
	}
	public String getUserId() {
		return userId;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getProfileURL() {
		return profileURL;
	}
	public void setProfileURL(String profileURL) {
		this.profileURL = profileURL;
	}
	/**
	 * May return null for a missing "gao7Money" key, but after a Parcel round trip the value is
	 * 0.0, never null.
	 */
	public Double getGao7Money() {
		return gao7Money;
	}
	public void setGao7Money(Double gao7Money) {
		this.gao7Money = gao7Money;
	}
	public int getManValue() {
		return manValue;
	}
	public void setManValue(int manValue) {
		this.manValue = manValue;
	}
	public int getGao7Beans() {
		return gao7Beans;
	}
	public void setGao7Beans(int gao7Beans) {
		this.gao7Beans = gao7Beans;
	}
	public int getFriends() {
		return friends;
	}
	public void setFriends(int friends) {
		this.friends = friends;
	}
	public int getReviewCount() {
		return reviewCount;
	}
	public void setReviewCount(int reviewCount) {
		this.reviewCount = reviewCount;
	}
	public int getMyThemeCount() {
		return myThemeCount;
	}
	public void setMyThemeCount(int myThemeCount) {
		this.myThemeCount = myThemeCount;
	}
	public int getLevel() {
		return level;
	}
	public void setLevel(int level) {
		this.level = level;
	}
	public String getTag() {
		return tag;
	}
	public void setTag(String tag) {
		this.tag = tag;
	}
	public int getIsCheckin() {
		return isCheckin;
	}
	public void setIsCheckin(int isCheckin) {
		this.isCheckin = isCheckin;
	}
	public String getCheckinText() {
		return checkinText;
	}
	public void setCheckinText(String checkinText) {
		this.checkinText = checkinText;
	}
	public int getPubMsgCount() {
		return pubMsgCount;
	}
	public void setPubMsgCount(int pubMsgCount) {
		this.pubMsgCount = pubMsgCount;
	}
	public int getPerMsgCount() {
		return perMsgCount;
	}
	public void setPerMsgCount(int perMsgCount) {
		this.perMsgCount = perMsgCount;
	}
	public int getUnReadMsgCount() {
		return unReadMsgCount;
	}
	public void setUnReadMsgCount(int unReadMsgCount) {
		this.unReadMsgCount = unReadMsgCount;
	}
	
	public void setUserId(String userId) {
		this.userId = userId;
	}
	/**
	 * Android looks up this public static final field named CREATOR to rebuild UserEntity objects
	 * and arrays from a Parcel. Renaming it or making it non-static breaks unparceling.
	 */
	public static final Parcelable.Creator<UserEntity> CREATOR = new Creator<UserEntity>() {
		
		@Override
		public UserEntity[] newArray(int size) {
			// Only allocates an array of the requested size with every slot null; filling the
			// slots is left to the caller.
			return new UserEntity[size];
		}
		
		// Reads in the same order as writeToParcel writes
		@Override
		public UserEntity createFromParcel(Parcel source) {
			UserEntity entity = new UserEntity();
			entity.setUserId(source.readString());
			entity.setUserName(source.readString());
			entity.setProfileURL(source.readString());
			entity.setCheckinText(source.readString());
			entity.setSortLetter(source.readString());
			entity.setTag(source.readString());
			entity.setUserLastPostDate(source.readString());
			entity.setUserLastPostTitle(source.readString());
			entity.setExperienceHave(source.readInt());
			entity.setExperienceRequest(source.readInt());
			entity.setFriends(source.readInt());
			entity.setGao7Beans(source.readInt());
			entity.setIsCheckin(source.readInt());
			entity.setLevel(source.readInt());
			entity.setManValue(source.readInt());
			entity.setMyThemeCount(source.readInt());
			entity.setPerMsgCount(source.readInt());
			entity.setPubMsgCount(source.readInt());
			entity.setReviewCount(source.readInt());
			entity.setUnReadMsgCount(source.readInt());
			// readDouble and readLong return primitives that the setters box. A null that was
			// written as 0 therefore comes back as 0.0 and 0L, not null.
			entity.setGao7Money(source.readDouble());
			entity.setIntegral(source.readLong());
			return entity;
		}
	};
	/**
	 * Returning 0 declares that the flattened form holds no special contents such as file
	 * descriptors.
	 */
	@Override public int describeContents() {
		return 0;
	}
	/**
	 * Writes Strings first, then ints, then the double and the long, a grouping that differs from
	 * the field declaration order. A new field must take the same slot here and in
	 * createFromParcel; the flags argument is never consulted.
	 */
	@Override public void writeToParcel(Parcel dest, int flags) {
		// writeString accepts null and readString returns it as null, so null Strings survive the
		// round trip, unlike the boxed numbers.
		dest.writeString(userId);
		dest.writeString(userName);
		dest.writeString(profileURL);
		dest.writeString(checkinText);
		dest.writeString(sortLetter);
		dest.writeString(tag);
		dest.writeString(userLastPostDate);
		dest.writeString(userLastPostTitle);
		dest.writeInt(experienceHave);
		dest.writeInt(experienceRequest);
		dest.writeInt(friends);
		dest.writeInt(gao7Beans);
		dest.writeInt(isCheckin);
		dest.writeInt(level);
		dest.writeInt(manValue);
		dest.writeInt(myThemeCount);
		dest.writeInt(perMsgCount);
		dest.writeInt(pubMsgCount);
		dest.writeInt(reviewCount);
		dest.writeInt(unReadMsgCount);
		// writeDouble and writeLong take primitives, so gao7Money and integral are unboxed here
		// and a null one is written as 0.
		dest.writeDouble(gao7Money != null ? gao7Money : 0d);
		dest.writeLong(integral != null ? integral : 0L);
	}
}
