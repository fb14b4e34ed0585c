/*
 * Keeps one process-wide instance that holds a type list and the onlyLz and collect ints for forum
 * views. The setDetail methods write to the static instance rather than to this object, so they
 * depend on getInstance() having created it.
 */
package com.bradavia.android.helper;

import com.renrelix.android.fw2.utils.Helper;

import java.util.List;

public class ForumSlidingHelper {
	private List<String> typeList;
	private static ForumSlidingHelper instance;
	private int onlyLz;
	private int collect;

	/**
	 * Creates the instance on the first call and returns that same object on every later call.
	 */
	public static ForumSlidingHelper getInstance() {
		if (Helper.isNull(instance)) {
			instance = new ForumSlidingHelper();
		}
		return instance;
	}

	public int getOnlylz() {
		return onlyLz;
	}

	public void setOnlylz(int onlyLz) {
		this.onlyLz = onlyLz;
	}

	public int getCollect() {
		return collect;
	}

	public void setCollect(int collect) {
		this.collect = collect;
	}

	public List<String> getTypeList() {
		return typeList;
	}

	public void setTypeList(List<String> typeList) {
		this.typeList = typeList;
	}

	/**
	 * Writes through the static instance, which stays null until getInstance() has run.
	 */
	public void setDetailCollect(int collect) {
		instance.setCollect(collect);
	}

	public void setDetailTypeList(List<String> typeList) {
		instance.setTypeList(typeList);
	}

	public void setDetailOnlyLz(int onlyLz) {
		instance.setOnlylz(onlyLz);
	}
}
