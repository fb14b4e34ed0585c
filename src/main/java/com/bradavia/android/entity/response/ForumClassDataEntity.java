/*
 * Wraps the subforum JSON array as a list of PostTypeEntity. The Java name plateTypes differs from
 * the key, so renaming the field leaves the mapping unchanged.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 论坛板块对象实体
 */
public class ForumClassDataEntity {

	@SerializedName("subforum")
	private List<PostTypeEntity> plateTypes;// 板块列表对象

	public List<PostTypeEntity> getPlateTypes() {
		return plateTypes;
	}

	public void setPlateTypes(List<PostTypeEntity> plateTypes) {
		this.plateTypes = plateTypes;
	}

}
