/*
 * Holds one find-page game as strings with plain accessors: gameName, gameIntroduce, gameImg and
 * gameUri. Nothing here checks that gameUri is a valid URI; it is stored exactly as received, or
 * null when absent.
 */
package com.bradavia.android.entity.response;

/**
 * A game on the find page.
 */
public class FindDetailEntity {

	private String gameName;

	private String gameIntroduce;

	private String gameImg;

	private String gameUri;

	public String getGameName() {
		return gameName;
	}

	public void setGameName(String gameName) {
		this.gameName = gameName;
	}

	public String getGameIntroduce() {
		return gameIntroduce;
	}

	public void setGameIntroduce(String gameIntroduce) {
		this.gameIntroduce = gameIntroduce;
	}

	public String getGameImg() {
		return gameImg;
	}

	public void setGameImg(String gameImg) {
		this.gameImg = gameImg;
	}

	public String getGameUri() {
		return gameUri;
	}

	public void setGameUri(String gameUri) {
		this.gameUri = gameUri;
	}
}
