package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of a user's or the collected posts.
 */
public class PostRespEntity extends BaseRespEntity {

	@SerializedName("Data")
	private List<PostEntity> posts;

	public List<PostEntity> getPosts() {
		return posts;
	}

	public void setPosts(List<PostEntity> posts) {
		this.posts = posts;
	}
}
