/*
 * Pairs a getTime string with a list of GiftCenterItemEntity items, which Gson fills from the JSON
 * keys getTime and myReservePack and which Android passes between components as a Parcelable.
 * writeToParcel writes the string and then the list. CREATOR reads them in that order and rebuilds
 * the object through the nested Builder.
 */
package com.bradavia.android.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 
 * @类名:GiftCenterGroupEntity.java
 * @包名:com.bradavia.android.entity.response
 * @描述: 礼包中心组实体
 */
public class GiftCenterGroupEntity implements Parcelable {

	@SerializedName("getTime")
	String getTime = "";
	@SerializedName("myReservePack")
	ArrayList<GiftCenterItemEntity> myReservePack;

	public String getGetTime() {
		return getTime;
	}

	public ArrayList<GiftCenterItemEntity> getMyReservePack() {
		return myReservePack;
	}

	public void setGetTime(String getTime) {
		this.getTime = getTime;
	}

	public void setMyReservePack(
			ArrayList<GiftCenterItemEntity> myReservePack) {
		this.myReservePack = myReservePack;
	}

	/**
	 * describeContents
	 * @Description: describeContents
	 * @see android.os.Parcelable#describeContents()
	 * @return
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * writeToParcel
	 * @Description: writeToParcel
	 * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
	 * @param dest
	 * @param flags
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The string goes first and the list second, and createFromParcel depends on this exact
		// order.
		dest.writeString(getTime);
		dest.writeList(myReservePack);

	}

	public static final Parcelable.Creator<GiftCenterGroupEntity> CREATOR = new Parcelable.Creator<GiftCenterGroupEntity>() {
		@Override
		public GiftCenterGroupEntity[] newArray(int size) {
			return new GiftCenterGroupEntity[size];
		}

		@Override
		public GiftCenterGroupEntity createFromParcel(Parcel source) {
			String GetTime;
			GetTime = source.readString();
			// The list is created first because readList appends into an existing list instead of
			// returning one.
			ArrayList<GiftCenterItemEntity> GroupItemGuideList = new ArrayList<GiftCenterItemEntity>();
			// A null list was written as a marker, so readList adds nothing here and the field
			// comes back as an empty list, not null.
			source.readList(GroupItemGuideList, GiftCenterItemEntity.class
					.getClassLoader());
			return new GiftCenterGroupEntity.Builder().setGetTime(GetTime)
					.setMyReservePack(GroupItemGuideList).getGiftCenterGroupEntity();
		}
	};

	/**********************************************************
	 * 
	 * @类名:Builder.java
	 * @包名:com.bradavia.android.entity.response
	 * @描述: builder模式
	 *********************************************************/
	public static class Builder {

		private GiftCenterGroupEntity ItemEntity = null;
		{
			// The check always passes, because the field was just set to null, so each Builder
			// gets one new entity whose getTime starts as "".
			if (null == ItemEntity)
				ItemEntity = new GiftCenterGroupEntity();
		}

		/**
		 * setGetTime
		 * @Description: setGetTime
		 * @param GetTime
		 * @return
		 */
		public Builder setGetTime(String GetTime) {
			Builder.this.ItemEntity.getTime = GetTime;
			return this;
		}

		public Builder setMyReservePack(
				ArrayList<GiftCenterItemEntity> myReservePack) {
			Builder.this.ItemEntity.myReservePack = myReservePack;
			return this;
		}

		/**
		 * Returns the held instance itself, not a copy.
		 */
		public GiftCenterGroupEntity getGiftCenterGroupEntity() {
			
			return Builder.this.ItemEntity;
		}
		
	}


}
