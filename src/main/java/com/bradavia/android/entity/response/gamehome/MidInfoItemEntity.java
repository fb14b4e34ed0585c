package com.bradavia.android.entity.response.gamehome;

/**
 * A section of the game home (gift, news, guide, forum) with up to three values.
 */
public class MidInfoItemEntity {

	private String title;

	private String attr1;

	private String attr2;

	private String attr3;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getAttr1() {
		return attr1;
	}

	public void setAttr1(String attr1) {
		this.attr1 = attr1;
	}

	public String getAttr2() {
		return attr2;
	}

	public void setAttr2(String attr2) {
		this.attr2 = attr2;
	}

	public String getAttr3() {
		return attr3;
	}

	public void setAttr3(String attr3) {
		this.attr3 = attr3;
	}
}
