/*
 * Holds one subscription type: its name, the types code, subCount as text and the ArrayList of
 * GameSubscribeEntity games it contains. It is Parcelable so it can sit inside
 * GameSubscribeArrayEntity's parcelled list. writeToParcel writes the three strings and then the
 * game list, and CREATOR reads them back in the same order into a fresh instance.
 */
package com.bradavia.android.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * A game subscription type and its games; types is sent back as "sublisttype".
 */
public class GameSubscribeTypeEntity implements Parcelable {

	private String name;

	private String types;

	private String subCount;

	private ArrayList<GameSubscribeEntity> subscribeList;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTypes() {
		return types;
	}

	public void setTypes(String types) {
		this.types = types;
	}

	public String getSubCount() {
		return subCount;
	}

	public void setSubCount(String subCount) {
		this.subCount = subCount;
	}

	public ArrayList<GameSubscribeEntity> getSubscribeList() {
		return subscribeList;
	}

	public void setSubscribeList(ArrayList<GameSubscribeEntity> subscribeList) {
		this.subscribeList = subscribeList;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// CREATOR reads the fields back in this order.
		dest.writeString(name);
		dest.writeString(types);
		dest.writeString(subCount);
		dest.writeList(subscribeList);
	}

	public static final Creator<GameSubscribeTypeEntity> CREATOR = new Creator<GameSubscribeTypeEntity>() {
		@Override
		public GameSubscribeTypeEntity[] newArray(int size) {
			return new GameSubscribeTypeEntity[size];
		}

		@Override
		public GameSubscribeTypeEntity createFromParcel(Parcel in) {
			GameSubscribeTypeEntity entity = new GameSubscribeTypeEntity();
			entity.name = in.readString();
			entity.types = in.readString();
			entity.subCount = in.readString();
			// Starts with an empty list because readList appends into an existing list. A list
			// written as null therefore comes back empty, not null. The class loader is used to
			// resolve the class of each game entry.
			entity.subscribeList = new ArrayList<GameSubscribeEntity>();
			in.readList(entity.subscribeList, GameSubscribeEntity.class.getClassLoader());
			return entity;
		}
	};
}
