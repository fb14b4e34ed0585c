package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Response of the answer tool: a list of question and answer pairs.
 */
public class CommonAnswerToolEntity extends BaseRespEntity {

	@SerializedName("Data")
	private List<DataEntity> data;

	public List<DataEntity> getData() {
		return data;
	}

	public void setData(List<DataEntity> data) {
		this.data = data;
	}
}
