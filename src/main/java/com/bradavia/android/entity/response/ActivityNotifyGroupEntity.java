/*
 * Carries a time label and the list of ActivityWeekRespEntity items grouped under it, filled from
 * JSON through the Gson key annotations or rebuilt from a Parcel. writeToParcel and CREATOR must
 * handle the fields in the same order, time first and then the list. CREATOR rebuilds the object
 * through the nested Builder.
 */
package com.bradavia.android.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ActivityNotifyGroupEntity implements Parcelable {

	public ActivityNotifyGroupEntity() {
		super();
	}

	/**
	 * Starts as an empty string, so a JSON payload without "time" leaves "" rather than null.
	 */
	@SerializedName(value = "time")
	String time = "";
	/**
	 * Stays null when the JSON has no "groupaction" key and no setter has run.
	 */
	@SerializedName(value = "groupaction")
	ArrayList<ActivityWeekRespEntity> groupaction;

	public String getTime() {
		return time;
	}

	public ArrayList<ActivityWeekRespEntity> getGroupaction() {
		return groupaction;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public void setGroupaction(ArrayList<ActivityWeekRespEntity> groupaction) {
		this.groupaction = groupaction;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The read order in createFromParcel must match this write order, or the string and the
		// list would be read from the wrong positions.
		dest.writeString(this.time);
		dest.writeList(this.groupaction);
	}

	public static final Creator<ActivityNotifyGroupEntity> CREATOR = new Creator<ActivityNotifyGroupEntity>() {
		@Override
		public ActivityNotifyGroupEntity[] newArray(int size) {
			return new ActivityNotifyGroupEntity[size];
		}

		@Override
		public ActivityNotifyGroupEntity createFromParcel(Parcel in) {

			String time = in.readString();
			// A fresh list is filled in place, so after unparceling groupaction is never null,
			// even if it was null when written.
			ArrayList<ActivityWeekRespEntity> groupaction = new ArrayList<ActivityWeekRespEntity>();
			// This class loader is used to load ActivityWeekRespEntity when the list elements are
			// rebuilt.
			in.readList(groupaction, ActivityWeekRespEntity.class
					.getClassLoader());
			return new Builder().setTime(time)
					.setGroupaction(groupaction).getActivityNotifyGroupEntity();

		}
	};

	/**
	 * Writes straight into the fields of one instance created in the constructor.
	 * getActivityNotifyGroupEntity returns that same instance each time, so any later setter call
	 * also changes an object already returned.
	 */
	public static class Builder {
		private ActivityNotifyGroupEntity activityNotifyGroupEntity;

		public Builder() {
			activityNotifyGroupEntity = new ActivityNotifyGroupEntity();
		}

		public Builder setTime(String time) {
			activityNotifyGroupEntity.time = time;
			return this;
		}

		public Builder setGroupaction(
				ArrayList<ActivityWeekRespEntity> groupaction) {
			activityNotifyGroupEntity.groupaction = groupaction;
			return this;
		}

		public ActivityNotifyGroupEntity getActivityNotifyGroupEntity() {
			return this.activityNotifyGroupEntity;
		}
	}
}
