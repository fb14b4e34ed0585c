/*
 * Describes one home-page advertisement: button label, name, icon, link, introduction and size,
 * all stored as strings from matching JSON keys. No field is checked or converted, so a missing
 * key simply leaves its getter returning null.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

public class HomeAdvRespEntity {

	@SerializedName("buttonName")
	private String buttonName;
	@SerializedName("adName")
	private String adName;
	@SerializedName("adIcon")
	private String adIcon;
	/**
	 * The key is the all-lower-case linkurl, unlike its camel-case neighbours, and the annotation
	 * must keep that exact spelling.
	 */
	@SerializedName("linkurl")
	private String linkurl;
	@SerializedName("introduction")
	private String introduction;
	/**
	 * Held as text, so a caller needing a numeric size must parse it.
	 */
	@SerializedName("adSize")
	private String adSize;
	
	public String getButtonName() {
		return buttonName;
	}

	public void setButtonName(String buttonName) {
		this.buttonName = buttonName;
	}

	public String getAdName() {
		return adName;
	}

	public void setAdName(String adName) {
		this.adName = adName;
	}

	public String getAdIcon() {
		return adIcon;
	}

	public void setAdIcon(String adIcon) {
		this.adIcon = adIcon;
	}

	public String getLinkurl() {
		return linkurl;
	}

	public void setLinkurl(String linkurl) {
		this.linkurl = linkurl;
	}

	public String getIntroduction() {
		return introduction;
	}

	public void setIntroduction(String introduction) {
		this.introduction = introduction;
	}
	
	public String getAdSize() {
		return adSize;
	}

	public void setAdSize(String adSize) {
		this.adSize = adSize;
	}
}
