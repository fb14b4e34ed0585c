package com.bradavia.android.entity.response;

/**
 * A type tab of a tool list; value is the level it loads.
 */
public class ToolListDataRespEntity {

	private String name;

	private String value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
