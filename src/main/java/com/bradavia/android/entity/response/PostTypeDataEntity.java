/*
 * Has the same plate and threadclass JSON shape as PostDataEntity, but the thread class list is
 * exposed as types instead of plateTypes.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @description 版块实体
 */
public class PostTypeDataEntity {
	@SerializedName("plate")
	private PlateEntity plate;
	@SerializedName("threadclass")
	private List<PostTypeEntity> types;

	public PlateEntity getPlate() {
		return plate;
	}

	public void setPlate(PlateEntity plate) {
		this.plate = plate;
	}

	public List<PostTypeEntity> getTypes() {
		return types;
	}

	public void setTypes(List<PostTypeEntity> types) {
		this.types = types;
	}
}
