/*
 * Extends BaseRespEntity and maps the JSON Data object to a PlateClassDataEntity, which is read
 * through getDataEntity.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

/**
 * @description 获取版块列表实体
 * 
 */	
public class PalteListEntity extends BaseRespEntity {
	
	@SerializedName("Data")
	private PlateClassDataEntity dataEntity;

	public PlateClassDataEntity getDataEntity() {
		return dataEntity;
	}

	public void setDataEntity(PlateClassDataEntity dataEntity) {
		this.dataEntity = dataEntity;
	}
}
