/*
 * Holds one comment read from postList. Gson expects a JSON object under that key here, while
 * ForumDebateDataEntity reads the same key as an array.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

/**
 * 论坛PK评论数据对象
 */
public class ForumDebateCommentDataEntity {

	@SerializedName("postList")
	private ForumDebateEntity comment;

	public ForumDebateEntity getComment() {
		return comment;
	}

	public void setComment(ForumDebateEntity comment) {
		this.comment = comment;
	}

}
