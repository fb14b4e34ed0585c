package com.bradavia.android.entity.response;

/**
 * A game on the device, kept in the local database (FinalDb); issubscribe "1" when followed.
 */
public class GameRespEntity {

	private String bid;

	private String pid;

	private String pkn;

	private String issubscribe;

	public String getBid() {
		return bid;
	}

	public void setBid(String bid) {
		this.bid = bid;
	}

	public String getPid() {
		return pid;
	}

	public void setPid(String pid) {
		this.pid = pid;
	}

	public String getPkn() {
		return pkn;
	}

	public void setPkn(String pkn) {
		this.pkn = pkn;
	}

	public String getIssubscribe() {
		return issubscribe;
	}

	public void setIssubscribe(String issubscribe) {
		this.issubscribe = issubscribe;
	}
}
