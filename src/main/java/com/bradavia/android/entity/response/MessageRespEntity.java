/*
 * Wraps the base response with the message data block, read from the capitalised key Data into the
 * field dataEntity.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

public class MessageRespEntity extends BaseRespEntity {

	@SerializedName("Data")
	private MessageDataEntity dataEntity;

	public MessageDataEntity getDataEntity() {
		return dataEntity;
	}

	public void setDataEntity(MessageDataEntity dataEntity) {
		this.dataEntity = dataEntity;
	}

	
}
