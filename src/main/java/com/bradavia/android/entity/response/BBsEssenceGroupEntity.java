/*
 * Groups essence entries under a grouptime label, from the JSON keys "grouptime" and
 * "essenceList". It is parcelled as the string followed by the list. CREATOR reads them back in
 * the same order into a fresh list and builds the result with the nested Builder. It appears as
 * the element type of the list in BBsEssenceDataEntity.
 */
package com.bradavia.android.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class BBsEssenceGroupEntity implements Parcelable {

	public BBsEssenceGroupEntity() {
		super();
	}

	/**
	 * Defaults to "", so a missing key gives empty text, not null.
	 */
	@SerializedName(value = "grouptime")
	String grouptime = "";

	/**
	 * Null when the JSON omits it and no setter has run.
	 */
	@SerializedName(value = "essenceList")
	ArrayList<BBsEssenceEntity> essenceList;

	public String getGrouptime() {
		return grouptime;
	}

	public ArrayList<BBsEssenceEntity> getEssenceList() {
		return essenceList;
	}

	public void setGrouptime(String grouptime) {
		this.grouptime = grouptime;
	}

	public void setEssenceList(ArrayList<BBsEssenceEntity> essenceList) {
		this.essenceList = essenceList;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The string must come first here because createFromParcel reads the string before the
		// list.
		dest.writeString(this.grouptime);
		dest.writeList(this.essenceList);
	}

	public static final Creator<BBsEssenceGroupEntity> CREATOR = new Creator<BBsEssenceGroupEntity>() {
		@Override
		public BBsEssenceGroupEntity[] newArray(int size) {
			return new BBsEssenceGroupEntity[size];
		}

		@Override
		public BBsEssenceGroupEntity createFromParcel(Parcel in) {

			String grouptime = in.readString();
			// A new list is filled in place, so essenceList is non-null after unparceling. The
			// elements are rebuilt with the class loader of BBsEssenceEntity.
			ArrayList<BBsEssenceEntity> essenceList = new ArrayList<BBsEssenceEntity>();
			in.readList(essenceList, BBsEssenceEntity.class.getClassLoader());
			return new Builder()
					.setGrouptime(grouptime).setEssenceList(essenceList)
					.getBBsEssenceGroupEntity();

		}
	};

	/**
	 * Assigns fields directly on a single instance. getBBsEssenceGroupEntity returns it without
	 * copying, so later setter calls still alter it.
	 */
	public static class Builder {
		private BBsEssenceGroupEntity bBsEssenceGroupEntity;

		public Builder() {
			bBsEssenceGroupEntity = new BBsEssenceGroupEntity();
		}

		public Builder setGrouptime(String grouptime) {
			bBsEssenceGroupEntity.grouptime = grouptime;
			return this;
		}

		public Builder setEssenceList(
				ArrayList<BBsEssenceEntity> essenceList) {
			bBsEssenceGroupEntity.essenceList = essenceList;
			return this;
		}

		public BBsEssenceGroupEntity getBBsEssenceGroupEntity() {
			return this.bBsEssenceGroupEntity;
		}
	}
}
