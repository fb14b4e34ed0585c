/*
 * Holds the top-level list of essence groups under the JSON key "groupEssenceList" and can travel
 * inside a Parcel. writeToParcel writes only that list. CREATOR reads it into a new list, using
 * the class loader of BBsEssenceGroupEntity for the elements, and returns the object built by the
 * nested Builder. BBsEssenceResEntity nests this object as its Data.
 */
package com.bradavia.android.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BBsEssenceDataEntity implements Parcelable {

	public BBsEssenceDataEntity() {
		super();
	}

	/**
	 * Null after JSON parsing if the key is missing.
	 */
	@SerializedName(value = "groupEssenceList")
	ArrayList<BBsEssenceGroupEntity> groupEssenceList;

	public ArrayList<BBsEssenceGroupEntity> getGroupEssenceList() {
		return groupEssenceList;
	}

	public void setGroupEssenceList(
			ArrayList<BBsEssenceGroupEntity> groupEssenceList) {
		this.groupEssenceList = groupEssenceList;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {

		// The list is the only content of the parcel, so createFromParcel reads nothing else.
		dest.writeList(this.groupEssenceList);
	}

	public static final Creator<BBsEssenceDataEntity> CREATOR = new Creator<BBsEssenceDataEntity>() {
		@Override
		public BBsEssenceDataEntity[] newArray(int size) {
			return new BBsEssenceDataEntity[size];
		}

		@Override
		public BBsEssenceDataEntity createFromParcel(Parcel in) {
			// The list is created here before being filled, so an unparceled object always has a
			// non-null list, even when the original held null.
			ArrayList<BBsEssenceGroupEntity> groupEssenceList = new ArrayList<BBsEssenceGroupEntity>();
			in.readList(groupEssenceList, BBsEssenceGroupEntity.class
					.getClassLoader());
			return new Builder().setGroupEssenceList(
					groupEssenceList).getBBsEssenceDataEntity();
		}

	};

	/**
	 * Sets the field on one instance made in the constructor and hands that same instance out.
	 */
	public static class Builder {
		private BBsEssenceDataEntity bBsEssenceDataEntity;

		public Builder() {
			bBsEssenceDataEntity = new BBsEssenceDataEntity();
		}

		public Builder setGroupEssenceList(
				ArrayList<BBsEssenceGroupEntity> groupEssenceList) {
			bBsEssenceDataEntity.groupEssenceList = groupEssenceList;
			return this;
		}

		public BBsEssenceDataEntity getBBsEssenceDataEntity() {
			return this.bBsEssenceDataEntity;
		}

	}

}
