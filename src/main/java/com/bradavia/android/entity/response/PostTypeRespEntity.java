/*
 * Extends BaseRespEntity and maps the JSON Data object to a PostTypeDataEntity, which holds the
 * plate and its thread classes.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

public class PostTypeRespEntity extends BaseRespEntity {
	@SerializedName("Data")
	private PostTypeDataEntity typeDataEntity;

	public PostTypeDataEntity getTypeDataEntity() {
		return typeDataEntity;
	}

	public void setTypeDataEntity(PostTypeDataEntity typeDataEntity) {
		this.typeDataEntity = typeDataEntity;
	}
}
