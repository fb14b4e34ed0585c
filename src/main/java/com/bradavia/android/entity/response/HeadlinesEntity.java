/*
 * Holds one headline as strings: id, title, type and url. Because type is text, the cases 1, 2 and
 * 3 compare as strings, and a missing type stays null.
 */
package com.bradavia.android.entity.response;

/**
 * A headline on the home page; type 1 post, 2 web page, 3 gift.
 */
public class HeadlinesEntity {

	private String id;

	private String title;

	private String type;

	private String url;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
