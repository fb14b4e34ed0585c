/*
 * Holds one rank tab: menuKey identifies the tab and menuTitle is the text shown for it, both
 * Strings.
 */
package com.bradavia.android.entity.response;

/**
 * A tab of the rank page.
 */
public class RankMenuDetailEntity {

	private String menuKey;

	private String menuTitle;

	public String getMenuKey() {
		return menuKey;
	}

	public void setMenuKey(String menuKey) {
		this.menuKey = menuKey;
	}

	public String getMenuTitle() {
		return menuTitle;
	}

	public void setMenuTitle(String menuTitle) {
		this.menuTitle = menuTitle;
	}
}
