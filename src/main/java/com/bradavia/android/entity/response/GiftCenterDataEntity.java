package com.bradavia.android.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * 
 * @类名:GiftCenterDataEntity.java
 * @包名:com.bradavia.android.entity.response
 * @描述: 礼包中心数据
 */
public class GiftCenterDataEntity implements Parcelable {

	/**
	 * The JSON key is getCount. The field is public, so it can also be set directly.
	 */
	@SerializedName("getCount")
	public String count;
	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}
	public ArrayList<GiftCenterGroupEntity> getGroupreservepack() {
		return groupreservepack;
	}

	public void setGroupreservepack(
			ArrayList<GiftCenterGroupEntity> groupreservepack) {
		this.groupreservepack = groupreservepack;
	}

	@SerializedName("groupreservepack")
	ArrayList<GiftCenterGroupEntity> groupreservepack ;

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
		// groupreservepack and count go into the parcel. Any field that has to come back after
		// parceling must be written here and read in createFromParcel at the same position.
		dest.writeList(groupreservepack);
		dest.writeString(count);
		
	}
	
	public static final Parcelable.Creator<GiftCenterDataEntity> CREATOR = new Parcelable.Creator<GiftCenterDataEntity>() {
		@Override
		public GiftCenterDataEntity[] newArray(int size) {
			return new GiftCenterDataEntity[size];
		}

		@Override
		public GiftCenterDataEntity createFromParcel(Parcel source) {
			// readList fills this list in place; a list written as null reads back as empty.
			ArrayList<GiftCenterGroupEntity> GroupItemGuideList = new ArrayList<GiftCenterGroupEntity>();
			source.readList(GroupItemGuideList, GiftCenterGroupEntity.class
					.getClassLoader());
			
			
			GiftCenterDataEntity entity = new GiftCenterDataEntity.Builder().setGroupreservepack(GroupItemGuideList).getGiftCenterDataEntity();
			entity.setCount(source.readString());
			return entity;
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
		 * Always null before the block below, so each Builder creates one entity and the getter
		 * returns that same instance.
		 */
		private GiftCenterDataEntity ItemEntity = null;
		{
			if (null == ItemEntity)
				ItemEntity = new GiftCenterDataEntity();
		}

		public Builder setGroupreservepack(ArrayList<GiftCenterGroupEntity>  groupreservepack) {
			Builder.this.ItemEntity.groupreservepack = groupreservepack;
			return this;
		}

		
		public GiftCenterDataEntity getGiftCenterDataEntity() {
			
			return Builder.this.ItemEntity;
		}
		
	}


}
