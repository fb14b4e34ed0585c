/*
 * Wraps a response of a result code, a result message and a BBsEssenceDataEntity payload, read
 * from the JSON keys "ResultCode", "ResultMessage" and "Data". Parcelling writes the code, then
 * the message, then the nested parcelable. CREATOR reads them in that order and assembles the
 * instance through the nested Builder. The nested object's own writeToParcel and CREATOR handle
 * its list.
 */
package com.bradavia.android.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class BBsEssenceResEntity implements Parcelable {

	public BBsEssenceResEntity() {
		super();
	}

	/**
	 * Defaults to "" for ResultCode and ResultMessage, so absent keys produce empty strings.
	 */
	@SerializedName(value = "ResultCode")
	String ResultCode = "";
	@SerializedName(value = "ResultMessage")
	String ResultMessage = "";

	/**
	 * Null when "Data" is missing from the JSON.
	 */
	@SerializedName(value = "Data")
	BBsEssenceDataEntity Data;

	public String getResultCode() {
		return ResultCode;
	}

	public String getResultMessage() {
		return ResultMessage;
	}

	public BBsEssenceDataEntity getData() {
		return Data;
	}

	public void setResultCode(String resultCode) {
		ResultCode = resultCode;
	}

	public void setResultMessage(String resultMessage) {
		ResultMessage = resultMessage;
	}

	public void setData(BBsEssenceDataEntity data) {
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

		// The nested payload is written last. A null Data is allowed and comes back as null.
		dest.writeParcelable(this.Data, flags);
	}

	public static final Creator<BBsEssenceResEntity> CREATOR = new Creator<BBsEssenceResEntity>() {
		@Override
		public BBsEssenceResEntity[] newArray(int size) {
			return new BBsEssenceResEntity[size];
		}

		@Override
		public BBsEssenceResEntity createFromParcel(Parcel in) {

			// Reads mirror the write order. Swapping two reads here would put the message into
			// ResultCode.
			String ResultCode = in.readString();
			String ResultMessage = in.readString();
			// The class loader of BBsEssenceDataEntity resolves the class recorded for the nested
			// object.
			BBsEssenceDataEntity Data = in
					.readParcelable(BBsEssenceDataEntity.class.getClassLoader());
			return new Builder()
					.setResultCode(ResultCode).setResultMessage(ResultMessage)
					.setData(Data).getBBsEssenceResEntity();

		}
	};

	/**
	 * Writes into one instance created up front. getBBsEssenceResEntity returns that same object
	 * on each call.
	 */
	public static class Builder {
		private BBsEssenceResEntity bBsEssenceResEntity;

		public Builder() {
			bBsEssenceResEntity = new BBsEssenceResEntity();
		}

		public Builder setResultCode(String ResultCode) {
			bBsEssenceResEntity.ResultCode = ResultCode;
			return this;
		}

		public Builder setResultMessage(String ResultMessage) {
			bBsEssenceResEntity.ResultMessage = ResultMessage;
			return this;
		}

		public Builder setData(BBsEssenceDataEntity Data) {
			bBsEssenceResEntity.Data = Data;
			return this;
		}

		public BBsEssenceResEntity getBBsEssenceResEntity() {
			return this.bBsEssenceResEntity;
		}
	}

}
