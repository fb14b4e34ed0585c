package com.bradavia.android.entity;

import android.graphics.drawable.Drawable;

/**
 * An app installed on the device: its label, package name and icon, read from the
 * PackageManager.
 */
public class AppInfoEntity {

	public String appName;

	public String packageName;

	public Drawable appIcon;

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public Drawable getAppIcon() {
		return appIcon;
	}

	public void setAppIcon(Drawable appIcon) {
		this.appIcon = appIcon;
	}
}
