package com.bradavia.android.entity;

/**
 * One cell of the image picker grid: a picked image by its file path, or one of the two fixed
 * cells (type 1 camera, type 2 more).
 */
public class GalleryImageEntity {

	private String imagePath;

	private int type;

	public String getImagePath() {
		return imagePath;
	}

	public void setImagePath(String imagePath) {
		this.imagePath = imagePath;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}
}
