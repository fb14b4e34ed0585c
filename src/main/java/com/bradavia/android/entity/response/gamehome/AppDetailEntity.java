/*
 * Holds the game shown on a game home: text details, picture links and a tag list. Every field is
 * filled from JSON by its own name, except the tag list, whose key differs from the field name.
 * Absent keys leave the fields null.
 */
package com.bradavia.android.entity.response.gamehome;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The game of a game home page.
 */
public class AppDetailEntity {

	private String name;

	private String iconUrl;

	/**
	 * size is a String, not a number of bytes.
	 */
	private String size;

	private String digest;

	private String developName;

	private String packName;

	private String downloadUrl;

	/**
	 * gamePictures is a plain array of links; it is null, not empty, when the key is missing.
	 */
	private String[] gamePictures;

	/**
	 * The JSON key is "tagList". Keep this annotation if the field is renamed; without it Gson
	 * would look for the key "tagListEntityList" and leave the list null.
	 */
	@SerializedName("tagList")
	private List<TagListEntity> tagListEntityList;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getDigest() {
		return digest;
	}

	public void setDigest(String digest) {
		this.digest = digest;
	}

	public String getDevelopName() {
		return developName;
	}

	public void setDevelopName(String developName) {
		this.developName = developName;
	}

	public String getPackName() {
		return packName;
	}

	public void setPackName(String packName) {
		this.packName = packName;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public String[] getGamePictures() {
		return gamePictures;
	}

	public void setGamePictures(String[] gamePictures) {
		this.gamePictures = gamePictures;
	}

	public List<TagListEntity> getTagListEntityList() {
		return tagListEntityList;
	}

	public void setTagListEntityList(List<TagListEntity> tagListEntityList) {
		this.tagListEntityList = tagListEntityList;
	}
}
