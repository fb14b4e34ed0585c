/*
 * Carries one page of activity groups with its paging counts, and can be passed between components
 * as a Parcelable. writeToParcel and CREATOR mirror each other field for field, so a field added
 * to one must be added to the other at the same place in the order.
 */
package com.bradavia.android.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Data of ActivityNotifyResEntity: one page of activity groups; pageNum counts from 0.
 */
public class ActivityNotifyDataEntity implements Parcelable {

	private ArrayList<ActivityNotifyGroupEntity> actionGroup;

	private int pageNum;

	private int pageTotal;

	public ArrayList<ActivityNotifyGroupEntity> getActionGroup() {
		return actionGroup;
	}

	public void setActionGroup(ArrayList<ActivityNotifyGroupEntity> actionGroup) {
		this.actionGroup = actionGroup;
	}

	public int getPageNum() {
		return pageNum;
	}

	public void setPageNum(int pageNum) {
		this.pageNum = pageNum;
	}

	public int getPageTotal() {
		return pageTotal;
	}

	public void setPageTotal(int pageTotal) {
		this.pageTotal = pageTotal;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// CREATOR reads the fields back in this order.
		dest.writeList(actionGroup);
		dest.writeInt(pageNum);
		dest.writeInt(pageTotal);
	}

	public static final Creator<ActivityNotifyDataEntity> CREATOR = new Creator<ActivityNotifyDataEntity>() {
		@Override
		public ActivityNotifyDataEntity[] newArray(int size) {
			return new ActivityNotifyDataEntity[size];
		}

		@Override
		public ActivityNotifyDataEntity createFromParcel(Parcel in) {
			ActivityNotifyDataEntity entity = new ActivityNotifyDataEntity();
			// A fresh list is always made before reading, so actionGroup is never null after
			// unparceling.
			entity.actionGroup = new ArrayList<ActivityNotifyGroupEntity>();
			// The group class's loader lets readList rebuild the elements as
			// ActivityNotifyGroupEntity objects.
			in.readList(entity.actionGroup, ActivityNotifyGroupEntity.class.getClassLoader());
			entity.pageNum = in.readInt();
			entity.pageTotal = in.readInt();
			return entity;
		}
	};
}
