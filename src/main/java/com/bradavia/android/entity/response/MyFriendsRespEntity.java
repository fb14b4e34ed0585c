/*
 * Carries a friend list response: Gson fills friends from the JSON key "Data", and the other
 * response fields come from BaseRespEntity.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of the friend list.
 */
public class MyFriendsRespEntity extends BaseRespEntity {

	@SerializedName("Data")
	private List<UserEntity> friends;

	public List<UserEntity> getFriends() {
		return friends;
	}

	public void setFriends(List<UserEntity> friends) {
		this.friends = friends;
	}
}
