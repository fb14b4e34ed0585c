/*
 * Holds one advertisement entry as three strings (an action id, a name and a picture URL), set and
 * read through plain accessors with no checks.
 */
package com.bradavia.android.entity.response;

public class ActivityAdverListRespEntity {
	
	/**
	 * Every field starts null until its setter is called.
	 */
	private String actionId;
	private String adName;
	private String pictureUrl;
	
	public String getAdName() {
		return adName;
	}
	public void setAdName(String adName) {
		this.adName = adName;
	}
	public String getPictureUrl() {
		return pictureUrl;
	}
	public void setPictureUrl(String pictureUrl) {
		this.pictureUrl = pictureUrl;
	}
	public String getActionId() {
		return actionId;
	}
	public void setActionId(String actionId) {
		this.actionId = actionId;
	}
	
}
