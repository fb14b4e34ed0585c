/*
 * Holds the messages list, read from the key messages into msgList and null when that key is
 * absent.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MessageDataEntity {

	@SerializedName("messages")
	private List<MesssageEntity> msgList;

	public List<MesssageEntity> getMsgList() {
		return msgList;
	}

	public void setMsgList(List<MesssageEntity> msgList) {
		this.msgList = msgList;
	}

}
