/*
 * Pairs one plate with its thread classes for the posting page. The JSON keys are plate and
 * threadclass, and the list is exposed under the name plateTypes.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 发帖页面板块和分类
 * 
 */
public class PostDataEntity {
	@SerializedName("plate")
	private PlateEntity plate;// 板块
	@SerializedName("threadclass")
	private List<PostTypeEntity> plateTypes;// 板块主题分类

	public PlateEntity getPlate() {
		return plate;
	}

	public void setPlate(PlateEntity plate) {
		this.plate = plate;
	}

	public List<PostTypeEntity> getPlateTypes() {
		return plateTypes;
	}

	public void setPlateTypes(List<PostTypeEntity> plateTypes) {
		this.plateTypes = plateTypes;
	}
}
