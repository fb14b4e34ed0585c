/*
 * Envelope for the tool-menu reply. The "ResultCode" and "ResultMessage" keys stay Strings, and
 * "Data" is parsed as a list of ToolMenuEntity.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ToolMenuRespEntitiy {
	@SerializedName("ResultCode") private String ResultCode;
	@SerializedName("ResultMessage") private String ResultMessage;
	/**
	 * The JSON key is "Data" although the accessors are named for toolMenuEntities. The list is
	 * null when Data is missing.
	 */
	@SerializedName("Data") private List<ToolMenuEntity> toolMenuEntities;
	public String getResultCode() {
		return ResultCode;
	}
	public void setResultCode(String resultCode) {
		ResultCode = resultCode;
	}
	public String getResultMessage() {
		return ResultMessage;
	}
	public void setResultMessage(String resultMessage) {
		ResultMessage = resultMessage;
	}
	public List<ToolMenuEntity> getToolMenuEntities() {
		return toolMenuEntities;
	}
	public void setToolMenuEntities(List<ToolMenuEntity> toolMenuEntities) {
		this.toolMenuEntities = toolMenuEntities;
	}
}
