/*
 * Result of posting a thread. status and desc are read from JSON keys of the same name or filled
 * in by the nested Builder. The entity has getters only, so code outside this package sets values
 * through Builder.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

/**
 * 发帖返回实体
 * 
 */
public class PostThreadRespEntity {
	/**
	 * status is a String here, whereas ReplyThreadRespEntity holds a boolean status.
	 */
	@SerializedName("status")
	String status;

	public String getStatus() {
		return status;
	}

	public String getDesc() {
		return desc;
	}

	@SerializedName("desc")
	String desc;

	/**
	 * 发帖返回构造类
	 * 
	 */
	public static class Builder {
		private PostThreadRespEntity postThreadRespEntity;

		public Builder() {
			super();
			postThreadRespEntity = new PostThreadRespEntity();
		}

		public Builder setStatus(String status) {
			postThreadRespEntity.status = status;
			return this;
		}

		public Builder setDesc(String desc) {
			postThreadRespEntity.desc = desc;
			return this;
		}

		/**
		 * Returns the one instance created in the constructor, so later setter calls on the
		 * Builder still change an entity that was already handed out.
		 */
		public PostThreadRespEntity getPostThreadRespEntity() {
			return postThreadRespEntity;
		}
	}
}
