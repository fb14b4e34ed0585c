/*
 * Carries one activity's id, name, icon, start and end times and a remaining-time number, and can
 * be passed inside an Android Parcel. writeToParcel flattens the six fields in a fixed order.
 * CREATOR.createFromParcel builds a fresh instance and reads the fields back in that same order,
 * so a field added to one must be added at the same position in the other.
 */
package com.bradavia.android.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An activity in the weekly and notice lists; surplusTime -1 not started, -2 ended.
 */
public class ActivityWeekRespEntity implements Parcelable {

	private String actionId;

	private String actionName;

	private String icon;

	private String startTime;

	private String endTime;

	/**
	 * Written with writeInt, so an unset value travels through a parcel as 0, not null.
	 */
	private int surplusTime;

	public String getActionId() {
		return actionId;
	}

	public void setActionId(String actionId) {
		this.actionId = actionId;
	}

	public String getActionName() {
		return actionName;
	}

	public void setActionName(String actionName) {
		this.actionName = actionName;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public int getSurplusTime() {
		return surplusTime;
	}

	public void setSurplusTime(int surplusTime) {
		this.surplusTime = surplusTime;
	}

	@Override
	public int describeContents() {
		// Returns 0 because the parcel holds only strings and an int, with no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// CREATOR reads the fields back in this order.
		dest.writeString(actionId);
		dest.writeString(actionName);
		dest.writeString(icon);
		dest.writeString(startTime);
		dest.writeString(endTime);
		dest.writeInt(surplusTime);
	}

	/**
	 * Android looks up this public static CREATOR field by name when unparcelling the type;
	 * newArray backs typed arrays of it.
	 */
	public static final Creator<ActivityWeekRespEntity> CREATOR = new Creator<ActivityWeekRespEntity>() {
		@Override
		public ActivityWeekRespEntity[] newArray(int size) {
			return new ActivityWeekRespEntity[size];
		}

		@Override
		public ActivityWeekRespEntity createFromParcel(Parcel in) {
			ActivityWeekRespEntity entity = new ActivityWeekRespEntity();
			entity.actionId = in.readString();
			entity.actionName = in.readString();
			entity.icon = in.readString();
			entity.startTime = in.readString();
			entity.endTime = in.readString();
			entity.surplusTime = in.readInt();
			return entity;
		}
	};
}
