/*
 * Holds a list of reserved pack groups and a view flag, which Gson fills from the keys
 * groupreservepack and isView. The list is null and the flag false when its key is missing.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataGiftMineRespEntity {
	@SerializedName("groupreservepack")
	private List<GroupreservepackEntity> groupreservepack;
	@SerializedName("isView")
	private boolean isView;
	
	
	public List<GroupreservepackEntity> getGroupreservepack() {
		return groupreservepack;
	}
	public void setGroupreservepack(List<GroupreservepackEntity> groupreservepack) {
		this.groupreservepack = groupreservepack;
	}
	public boolean isView() {
		return isView;
	}
	public void setView(boolean isView) {
		this.isView = isView;
	}
	
	
}
