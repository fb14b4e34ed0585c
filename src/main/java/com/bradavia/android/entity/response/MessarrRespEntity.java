/*
 * Plain holder for a message and a picpatch string. Without @SerializedName, any name-based JSON
 * mapping uses these field names exactly as written.
 */
package com.bradavia.android.entity.response;

public class MessarrRespEntity {
	private String message;
	private String picpatch;
	
	public String getMessage() {
		return message;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public String getPicpatch() {
		return picpatch;
	}
	public void setPicpatch(String picpatch) {
		this.picpatch = picpatch;
	}
	
	
}
