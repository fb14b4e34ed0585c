/*
 * Wraps a result code, a result message and a GiftCenterDataEntity payload, which Gson fills from
 * the keys ResultCode, ResultMessage and Data and which Android passes between components as a
 * Parcelable. The payload nests further: GiftCenterDataEntity holds GiftCenterGroupEntity items,
 * each of which holds GiftCenterItemEntity items, and each level parcels itself in turn. CREATOR
 * reads the fields in the order writeToParcel wrote them and assembles the object through the
 * nested Builder.
 */
package com.bradavia.android.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 
 * @类名:GiftCenterResEntity.java
 * @包名:com.bradavia.android.entity.response
 * @描述: 礼包中心响应（响应状态+）
 */
public class GiftCenterResEntity implements Parcelable {

	/**
	 * Starts as "", so a response whose JSON lacks this key reads as the empty string instead of
	 * null.
	 */
	@SerializedName("ResultCode")
	String ResultCode = "";

	@SerializedName("ResultMessage")
	String ResultMessage = "";

	/**
	 * Has no default, so it stays null when the JSON has no Data key.
	 */
	@SerializedName("Data")
	GiftCenterDataEntity Data;


	public String getResultCode() {
		return ResultCode;
	}

	public String getResultMessage() {
		return ResultMessage;
	}

	public GiftCenterDataEntity getData() {
		return Data;
	}
	
	//识别码
	public void setResultCode(String resultCode) {
		this.ResultCode = resultCode;
	}
    //识别码信息
	public void setResultMessage(String resultMessage) {
		this.ResultMessage = resultMessage;
	}

	public void setData(GiftCenterDataEntity data) {
		this.Data = data;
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
		// The layout is code, then message, then Data, and createFromParcel must read the fields
		// in this same order.
		dest.writeString(ResultCode);
		dest.writeString(ResultMessage);
		// Writes the class name and then hands off to GiftCenterDataEntity.writeToParcel. A null
		// Data becomes a marker that reads back as null.
		dest.writeParcelable(Data, flags);
	}
	
	public static final Parcelable.Creator<GiftCenterResEntity> CREATOR = new Parcelable.Creator<GiftCenterResEntity>() {
		@Override
		public GiftCenterResEntity[] newArray(int size) {
			return new GiftCenterResEntity[size];
		}

		@Override
		public GiftCenterResEntity createFromParcel(Parcel source) {
			String ResultCode;
			ResultCode = source.readString();
			String ResultMessage;
			ResultMessage = source.readString();
			// The class loader of GiftCenterDataEntity resolves the class name written above.
			GiftCenterDataEntity Data = source
					.readParcelable(GiftCenterDataEntity.class
							.getClassLoader());
			return new GiftCenterResEntity.Builder()
					.setResultCode(ResultCode)
					.setResultMessage(ResultMessage)
					.setData(Data)
					.getGiftCenterResEntity();
		}
	};

	/**********************************************************
	 * 
	 * @类名:Builder.java
	 * @包名:com.bradavia.android.entity.response
	 * @描述: builder模式
	 *********************************************************/
	public static class Builder {

		/**
		 * Each Builder creates its own entity in the initializer below, with "" for code and
		 * message and null for Data.
		 */
		private GiftCenterResEntity ItemEntity = null;
		{
			if (null == ItemEntity)
				ItemEntity = new GiftCenterResEntity();
		}


		public Builder setResultCode(String ResultCode) {
			this.ItemEntity.ResultCode = ResultCode;
			return this;
		}

		
		public Builder setResultMessage(String ResultMessage) {
			this.ItemEntity.ResultMessage = ResultMessage;
			return this;
		}

		
		public Builder setData(GiftCenterDataEntity Data) {
			this.ItemEntity.Data = Data;
			return this;
		}

		/**
		 * getGiftCenterResEntity
		 * @Description: getGiftCenterResEntity
		 * @return
		 */
		public GiftCenterResEntity getGiftCenterResEntity() {
			// Returns the same instance the setters wrote into, so further setter calls change an
			// object that was already handed out.
			return Builder.this.ItemEntity;
		}
		
	}

}
