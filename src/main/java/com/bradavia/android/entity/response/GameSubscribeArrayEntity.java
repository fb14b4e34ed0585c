/*
 * Wraps the list of GameSubscribeTypeEntity so the whole set can be parcelled at once.
 * writeToParcel hands the list to Parcel.writeList, which parcels each type entry in turn. CREATOR
 * rebuilds the list with readList into a fresh instance.
 */
package com.bradavia.android.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Data of GameSubscribeIndexEntity: the game subscription types.
 */
public class GameSubscribeArrayEntity implements Parcelable {

	private List<GameSubscribeTypeEntity> array;

	public List<GameSubscribeTypeEntity> getArray() {
		return array;
	}

	public void setArray(List<GameSubscribeTypeEntity> array) {
		this.array = array;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// CREATOR reads the fields back in this order.
		dest.writeList(array);
	}

	public static final Creator<GameSubscribeArrayEntity> CREATOR = new Creator<GameSubscribeArrayEntity>() {
		@Override
		public GameSubscribeArrayEntity[] newArray(int size) {
			return new GameSubscribeArrayEntity[size];
		}

		@Override
		public GameSubscribeArrayEntity createFromParcel(Parcel in) {
			GameSubscribeArrayEntity entity = new GameSubscribeArrayEntity();
			entity.array = new ArrayList<GameSubscribeTypeEntity>();
			// The class loader lets Parcel find each element's class while unparcelling. A list
			// that was written as null comes back as this empty list, not as null.
			in.readList(entity.array, GameSubscribeTypeEntity.class.getClassLoader());
			return entity;
		}
	};
}
