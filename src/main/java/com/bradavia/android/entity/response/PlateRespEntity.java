/*
 * Extends BaseRespEntity and maps the JSON Data object to a PlateDataEntity, exposed as
 * forumPlateDatas. It is null when Data is absent.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

/**
 * 根据板块ID获取板块+帖子列表
 * 
 */
public class PlateRespEntity extends BaseRespEntity {

	@SerializedName("Data")
	private PlateDataEntity forumPlateDatas;

	public PlateDataEntity getForumPlateDatas() {
		return forumPlateDatas;
	}

	public void setForumPlateDatas(PlateDataEntity forumPlateDatas) {
		this.forumPlateDatas = forumPlateDatas;
	}

}
