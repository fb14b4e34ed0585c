/*
 * Describes one app task read from JSON: package name, task id, title, icon, conditions, download
 * URL, bean count, platform, reward and mark, plus three boolean flags. Some fields are bound to
 * JSON keys that differ from the field names. The others are public fields with no annotation, so
 * Gson matches them to keys equal to their exact field names. Because most fields are public,
 * callers can bypass the accessors entirely.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

public class AppTaskListRespEntity {

	/**
	 * Bound to "IsGetBeans". The doubled "is" in the getter name comes from the field's own
	 * capitalised name.
	 */
	@SerializedName(value="IsGetBeans")
	private boolean IsGetBeans;

	public boolean isIsGetBeans() {
		return IsGetBeans;
	}

	public void setIsGetBeans(boolean isGetBeans) {
		IsGetBeans = isGetBeans;
	}
	/**
	 * Not annotated, so under Gson's default naming it binds to a key literally named
	 * "isDownPhone". It is false unless that key or setDownPhone sets it.
	 */
	private boolean isDownPhone;

	public boolean isDownPhone() {
		return isDownPhone;
	}

	public void setDownPhone(boolean isDownPhone) {
		this.isDownPhone = isDownPhone;
	}

	@SerializedName(value = "IsDown")
	private boolean IsDown;

	public boolean isIsDown() {
		return IsDown;
	}

	public void setIsDown(boolean isDown) {
		IsDown = isDown;
	}

	/**
	 * The JSON key "PackName" fills the field AppPackName.
	 */
	@SerializedName(value = "PackName")
	public String AppPackName;

	public String getAppPackName() {
		return AppPackName;
	}

	public void setAppPackName(String appPackName) {
		AppPackName = appPackName;
	}

	/**
	 * The JSON key "TaskID" fills AppId, which is held as a string rather than a number.
	 */
	@SerializedName(value = "TaskID")
	public String AppId;

	/**
	 * Like every unannotated field below, TaskTitle uses its exact name, capital letter included,
	 * as its JSON key.
	 */
	public String TaskTitle;

	public String getAppId() {
		return AppId;
	}

	public void setAppId(String appId) {
		AppId = appId;
	}

	public String getTaskTitle() {
		return TaskTitle;
	}

	public void setTaskTitle(String taskTitle) {
		TaskTitle = taskTitle;
	}

	public String getIcon() {
		return Icon;
	}

	public void setIcon(String icon) {
		Icon = icon;
	}

	public String getConditions() {
		return Conditions;
	}

	public void setConditions(String conditions) {
		Conditions = conditions;
	}

	public String getAppUrl() {
		return AppUrl;
	}

	public void setAppUrl(String appUrl) {
		AppUrl = appUrl;
	}

	public int getGaoBeans() {
		return GaoBeans;
	}

	public void setGaoBeans(int gaoBeans) {
		GaoBeans = gaoBeans;
	}

	public String getPlatform() {
		return Platform;
	}

	public void setPlatform(String platform) {
		Platform = platform;
	}

	public String getTaskReward() {
		return TaskReward;
	}

	public void setTaskReward(String taskReward) {
		TaskReward = taskReward;
	}

	public String getAppMark() {
		return AppMark;
	}

	public void setAppMark(String appMark) {
		AppMark = appMark;
	}

	public String Icon;
	public String Conditions;
	public String AppUrl;
	/**
	 * An int, so it is 0 when the key is missing.
	 */
	public int GaoBeans;
	public String Platform;

	public String TaskReward;

	public String AppMark;
}
