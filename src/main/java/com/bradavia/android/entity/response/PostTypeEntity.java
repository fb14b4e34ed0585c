/*
 * Holds one post type of a plate: its typeId, display name and the plate's fid, all kept as
 * Strings.
 */
package com.bradavia.android.entity.response;

/**
 * A post type of a plate.
 */
public class PostTypeEntity {

	private String typeId;

	private String name;

	/**
	 * fid is a String, the same type as in PlateClassEntity.
	 */
	private String fid;

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getFid() {
		return fid;
	}

	public void setFid(String fid) {
		this.fid = fid;
	}
}
