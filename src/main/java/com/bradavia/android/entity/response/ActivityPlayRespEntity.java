/*
 * Holds one entry's id, name and icon as plain strings through getters and setters; nothing is
 * checked or defaulted, so unset fields read as null.
 */
package com.bradavia.android.entity.response;

/**
 * An "everyone plays" entry on the activity page.
 */
public class ActivityPlayRespEntity {

	private String actionId;

	private String actionName;

	private String icon;

	public String getActionId() {
		return actionId;
	}

	public void setActionId(String actionId) {
		this.actionId = actionId;
	}

	public String getActionName() {
		return actionName;
	}

	public void setActionName(String actionName) {
		this.actionName = actionName;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}
}
