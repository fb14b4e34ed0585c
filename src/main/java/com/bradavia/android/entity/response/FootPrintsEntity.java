package com.bradavia.android.entity.response;

/**
 * One footprint of the user; type tells what was done (1 article comment, 2 task, 4 post, 5 and 6 gift).
 */
public class FootPrintsEntity {

	private String id;

	private String title;

	private int type;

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

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
