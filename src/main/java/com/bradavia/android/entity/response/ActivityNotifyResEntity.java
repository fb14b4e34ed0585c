/*
 * Wraps one response as a result code, a result message and a nested ActivityNotifyDataEntity,
 * mapped from the JSON keys "ResultCode", "ResultMessage" and "Data". writeToParcel writes the two
 * strings and then the nested parcelable. CREATOR reads them back in that same order and assembles
 * the result through the nested Builder. Changing the order on one side only would mix up the
 * fields.
 */
package com.bradavia.android.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ActivityNotifyResEntity implements Parcelable {

	public ActivityNotifyResEntity() {
		super();
	}

	/**
	 * Both strings default to "", so a payload that lacks these keys yields empty text instead of
	 * null.
	 */
	@SerializedName(value = "ResultCode")
	String ResultCode = "";
	@SerializedName(value = "ResultMessage")
	String ResultMessage = "";
	/**
	 * Null when "Data" is absent from the JSON.
	 */
	@SerializedName(value = "Data")
	ActivityNotifyDataEntity Data;

	public String getResultCode() {
		return ResultCode;
	}

	public String getResultMessage() {
		return ResultMessage;
	}

	public ActivityNotifyDataEntity getData() {
		return Data;
	}

	public void setResultCode(String resultCode) {
		ResultCode = resultCode;
	}

	public void setResultMessage(String resultMessage) {
		ResultMessage = resultMessage;
	}

	public void setData(ActivityNotifyDataEntity data) {
		Data = data;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.ResultCode);
		dest.writeString(this.ResultMessage);
		// The nested object goes in with its own writeToParcel. This requires
		// ActivityNotifyDataEntity to be Parcelable, and a null Data comes back as null.
		dest.writeParcelable(this.Data, flags);
	}

	public static final Creator<ActivityNotifyResEntity> CREATOR = new Creator<ActivityNotifyResEntity>() {
		@Override
		public ActivityNotifyResEntity[] newArray(int size) {
			return new ActivityNotifyResEntity[size];
		}

		@Override
		public ActivityNotifyResEntity createFromParcel(Parcel in) {

			// These reads follow the write order exactly: the code first, then the message, then
			// the nested object.
			String ResultCode = in.readString();
			String ResultMessage = in.readString();
			// The class loader of ActivityNotifyDataEntity lets the Parcel find the class named in
			// the stream for the nested object.
			ActivityNotifyDataEntity Data = in
					.readParcelable(ActivityNotifyDataEntity.class
							.getClassLoader());
			return new Builder()
					.setResultCode(ResultCode).setResultMessage(ResultMessage)
					.setData(Data).getActivityNotifyResEntity();

		}
	};

	/**
	 * Fills one instance created in its constructor. Each getActivityNotifyResEntity call returns
	 * that same object rather than a copy.
	 */
	public static class Builder {
		private ActivityNotifyResEntity activityNotifyResEntity;

		public Builder() {
			activityNotifyResEntity = new ActivityNotifyResEntity();
		}

		public Builder setResultCode(String ResultCode) {
			activityNotifyResEntity.ResultCode = ResultCode;
			return this;
		}

		public Builder setResultMessage(
				String ResultMessage) {
			activityNotifyResEntity.ResultMessage = ResultMessage;
			return this;
		}

		public Builder setData(
				ActivityNotifyDataEntity Data) {
			activityNotifyResEntity.Data = Data;
			return this;
		}

		public ActivityNotifyResEntity getActivityNotifyResEntity() {
			return this.activityNotifyResEntity;
		}
	}
}
