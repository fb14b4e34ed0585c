package com.bradavia.android.entity.response;

import java.util.ArrayList;

/**
 * Response of the installed-games check: the games the server knows among the device's apps.
 */
public class GameListRespEntity {

	private boolean success;

	private ArrayList<GameRespEntity> data;

	public boolean getSuccess() {
		return success;
	}

	public void setSuccess(boolean success) {
		this.success = success;
	}

	public ArrayList<GameRespEntity> getData() {
		return data;
	}

	public void setData(ArrayList<GameRespEntity> data) {
		this.data = data;
	}
}
