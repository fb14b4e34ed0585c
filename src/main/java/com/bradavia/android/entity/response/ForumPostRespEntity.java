package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response of a forum plate's posts; code -2 means the plate has no posts.
 */
public class ForumPostRespEntity extends BaseRespEntity {

	private String code;

	@SerializedName("Data")
	private ForumPostDataEntity forumDatas;

	public String getCode() {
		return code;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public ForumPostDataEntity getForumDatas() {
		return forumDatas;
	}

	public void setForumDatas(ForumPostDataEntity forumDatas) {
		this.forumDatas = forumDatas;
	}
}
