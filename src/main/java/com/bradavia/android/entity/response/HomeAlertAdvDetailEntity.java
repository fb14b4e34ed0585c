package com.bradavia.android.entity.response;

/**
 * The advert that the home page shows in a dialog.
 */
public class HomeAlertAdvDetailEntity {

	private String androidImg;

	private String androidUrl;

	public String getAndroidImg() {
		return androidImg;
	}

	public void setAndroidImg(String androidImg) {
		this.androidImg = androidImg;
	}

	public String getAndroidUrl() {
		return androidUrl;
	}

	public void setAndroidUrl(String androidUrl) {
		this.androidUrl = androidUrl;
	}
}
