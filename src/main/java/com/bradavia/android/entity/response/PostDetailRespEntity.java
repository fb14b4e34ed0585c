/*
 * Extends BaseRespEntity and maps the JSON Data object to a PostDetailDataEntity. The field stays
 * null when the response has no Data key.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

/**
 * 帖子详情
 * 
 */
public class PostDetailRespEntity extends BaseRespEntity {
	@SerializedName("Data")
	private PostDetailDataEntity postDetailDataEntity;

	public PostDetailDataEntity getPostDetailDataEntity() {
		return postDetailDataEntity;
	}

	public void setPostDetailDataEntity(PostDetailDataEntity postDetailDataEntity) {
		this.postDetailDataEntity = postDetailDataEntity;
	}
}
