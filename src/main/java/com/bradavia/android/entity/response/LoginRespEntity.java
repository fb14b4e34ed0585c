package com.bradavia.android.entity.response;

import com.bradavia.android.data.CurrentUser;
import com.google.gson.annotations.SerializedName;

/**
 * Response of a login: Data is the user that logged in.
 */
public class LoginRespEntity extends BaseRespEntity {

	@SerializedName("Data")
	private CurrentUser currentUser;

	public CurrentUser getCurrentUser() {
		return currentUser;
	}

	public void setCurrentUser(CurrentUser currentUser) {
		this.currentUser = currentUser;
	}
}
