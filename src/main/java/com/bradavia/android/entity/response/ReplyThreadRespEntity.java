/*
 * Result of replying to a thread, mirroring PostThreadRespEntity but with status as a boolean.
 * Values come from Gson or from the nested Builder.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

public class ReplyThreadRespEntity {
	@SerializedName("desc")
	String desc;
		
	public boolean getStatus() {
		return status;
	}

	public String getDesc() {
		return desc;
	}

	/**
	 * status is a boolean, so a missing status key reads as false, the same as an explicit false.
	 */
	@SerializedName("status")
	boolean status;

	/**
	 *	回复帖返回构造类  
	 *  
	 */
	public static class Builder {
		private ReplyThreadRespEntity replyThreadRespEntity;
		
		public Builder() {
			super();
			replyThreadRespEntity=new ReplyThreadRespEntity();
		}

		public Builder setStatus(boolean status) {
			replyThreadRespEntity.status=status;
			return this;
		}
		
		public Builder setDesc(String desc) {
			replyThreadRespEntity.desc=desc;
			return this;
		}

		/**
		 * Returns the single instance the constructor made, so repeated calls yield the same
		 * object.
		 */
		public ReplyThreadRespEntity getReplyThreadRespEntity() {
			return replyThreadRespEntity;
		}
	}
}
