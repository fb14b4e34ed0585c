/*
 * Holds one gift-centre entry: packId, packName, packCode, imgM, the getType flag and getTime. It
 * implements Parcelable so an entry can be handed between Android components. writeToParcel writes
 * the four strings, then the int, then the last string, and CREATOR reads them back in exactly
 * that sequence into a fresh instance.
 */
package com.bradavia.android.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A gift in the gift centre; getType 1 got a code, else reserved; getTime is when it opens.
 */
public class GiftCenterItemEntity implements Parcelable {

	private String packId;

	private String packName;

	/**
	 * May be null. writeString and readString carry a null value through a parcel intact.
	 */
	private String packCode;

	private String imgM;

	/**
	 * Because the field is named getType, its accessors are getGetType and setGetType. An absent
	 * value stays 0, which falls in the reserved case, since only 1 means a code was got.
	 */
	private int getType;

	private String getTime;

	public String getPackId() {
		return packId;
	}

	public void setPackId(String packId) {
		this.packId = packId;
	}

	public String getPackName() {
		return packName;
	}

	public void setPackName(String packName) {
		this.packName = packName;
	}

	public String getPackCode() {
		return packCode;
	}

	public void setPackCode(String packCode) {
		this.packCode = packCode;
	}

	public String getImgM() {
		return imgM;
	}

	public void setImgM(String imgM) {
		this.imgM = imgM;
	}

	public int getGetType() {
		return getType;
	}

	public void setGetType(int getType) {
		this.getType = getType;
	}

	public String getGetTime() {
		return getTime;
	}

	public void setGetTime(String getTime) {
		this.getTime = getTime;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// CREATOR reads the fields back in this order.
		dest.writeString(packId);
		dest.writeString(packName);
		dest.writeString(packCode);
		dest.writeString(imgM);
		dest.writeInt(getType);
		dest.writeString(getTime);
	}

	public static final Creator<GiftCenterItemEntity> CREATOR = new Creator<GiftCenterItemEntity>() {
		@Override
		public GiftCenterItemEntity[] newArray(int size) {
			return new GiftCenterItemEntity[size];
		}

		@Override
		public GiftCenterItemEntity createFromParcel(Parcel in) {
			GiftCenterItemEntity entity = new GiftCenterItemEntity();
			entity.packId = in.readString();
			entity.packName = in.readString();
			entity.packCode = in.readString();
			entity.imgM = in.readString();
			entity.getType = in.readInt();
			entity.getTime = in.readString();
			return entity;
		}
	};
}
