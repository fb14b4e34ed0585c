/*
 * Groups one day's footprints: time labels the group and datas lists its FootPrintsEntity items.
 * datas is null rather than empty when the response omits it.
 */
package com.bradavia.android.entity.response;

import java.util.List;

/**
 * The footprints of one day.
 */
public class FootPrintsListEntity {

	private String time;

	private List<FootPrintsEntity> datas;

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public List<FootPrintsEntity> getDatas() {
		return datas;
	}

	public void setDatas(List<FootPrintsEntity> datas) {
		this.datas = datas;
	}
}
