/*
 * Middle layer of the plate list response. It maps the PlateClassData JSON array to a list of
 * PlateEntity, which is null when the key is absent.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 版块母版块实体
 * 
 */
public class PlateClassDataEntity {
	@SerializedName("PlateClassData")
	private List<PlateEntity> plateList;//版块列表

	public List<PlateEntity> getPlateList() {
		return plateList;
	}

	public void setPlateList(List<PlateEntity> plateList) {
		this.plateList = plateList;
	}
}
