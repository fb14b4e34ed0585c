/*
 * Holds four strings read by Gson: a bundle id paired with an iOS URL, and a package name paired
 * with an APK URL. The annotations fix the underscore keys ios_Url and apk_Url, not the field
 * names, so renaming a field leaves its key unchanged.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

/**
 * 官方开测网礼包实体bean
 */
public class ForumGameEntity {

	@SerializedName("bundleId")
	private String bundleId;
	
	@SerializedName("ios_Url")
	private String ios_Url;

	@SerializedName("packagename")
	private String packagename;
	
	@SerializedName("apk_Url")
	private String apk_Url;

	public String getBundleId() {
		return bundleId;
	}

	public void setBundleId(String bundleId) {
		this.bundleId = bundleId;
	}

	public String getIos_Url() {
		return ios_Url;
	}

	public void setIos_Url(String ios_Url) {
		this.ios_Url = ios_Url;
	}

	public String getPackagename() {
		return packagename;
	}

	public void setPackagename(String packagename) {
		this.packagename = packagename;
	}

	public String getApk_Url() {
		return apk_Url;
	}

	public void setApk_Url(String apk_Url) {
		this.apk_Url = apk_Url;
	}

}
