package com.bradavia.android.entity.response;

/**
 * An attribute line of a gift: key is the icon url, value the text.
 */
public class GiftAttributeEntity {

	private String key;

	private String value;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}
}
