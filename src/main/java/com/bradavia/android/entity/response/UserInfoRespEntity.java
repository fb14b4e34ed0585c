/*
 * Carries one user's info: Gson fills userEntity from the JSON key "Data", alongside the fields of
 * BaseRespEntity.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

/**
 * Response of the user info.
 */
public class UserInfoRespEntity extends BaseRespEntity {

	@SerializedName("Data")
	private UserEntity userEntity;

	public UserEntity getUserEntity() {
		return userEntity;
	}

	public void setUserEntity(UserEntity userEntity) {
		this.userEntity = userEntity;
	}
}
