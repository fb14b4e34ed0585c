// Stand-in for ShareSDK (a share platform); no share service here.
package cn.sharesdk.framework;

public class Platform {
	public static final int ACTION_SHARE = 9;

	/** name: the platform asked for, or null when the user picks one. */
	public Platform(String name) {
	}
}
