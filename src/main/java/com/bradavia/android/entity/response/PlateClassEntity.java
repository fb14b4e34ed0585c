/*
 * Holds one plate class read from JSON: a String fid and a display name, each filled by its field
 * name.
 */
package com.bradavia.android.entity.response;

/**
 * A class of forum plates.
 */
public class PlateClassEntity {

	private String fid;

	private String name;

	public String getFid() {
		return fid;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
}
