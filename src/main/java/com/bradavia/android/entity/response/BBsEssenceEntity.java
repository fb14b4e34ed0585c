/*
 * Carries one essence item, made of its bssenceId, title, image and type, and implements
 * Parcelable so it can be passed between Android components. writeToParcel writes the three
 * strings and then the int, and CREATOR rebuilds an instance by reading them back in that order.
 */
package com.bradavia.android.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An essence item; type 1 post, 2 web page, 3 gift, 4 activity, each opened by bssenceId.
 */
public class BBsEssenceEntity implements Parcelable {

	private String bssenceId;

	private String title;

	private String img;

	/**
	 * Parcelled with writeInt and readInt. An absent value stays 0, which matches none of the type
	 * codes 1 to 4.
	 */
	private int type;

	public String getBssenceId() {
		return bssenceId;
	}

	public void setBssenceId(String bssenceId) {
		this.bssenceId = bssenceId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getImg() {
		return img;
	}

	public void setImg(String img) {
		this.img = img;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// CREATOR reads the fields back in this order.
		dest.writeString(bssenceId);
		dest.writeString(title);
		dest.writeString(img);
		dest.writeInt(type);
	}

	public static final Creator<BBsEssenceEntity> CREATOR = new Creator<BBsEssenceEntity>() {
		@Override
		public BBsEssenceEntity[] newArray(int size) {
			return new BBsEssenceEntity[size];
		}

		@Override
		public BBsEssenceEntity createFromParcel(Parcel in) {
			// The nested creator may assign the private fields directly. readString returns null
			// for any string that was written as null, so null values survive the round trip.
			BBsEssenceEntity entity = new BBsEssenceEntity();
			entity.bssenceId = in.readString();
			entity.title = in.readString();
			entity.img = in.readString();
			entity.type = in.readInt();
			return entity;
		}
	};
}
