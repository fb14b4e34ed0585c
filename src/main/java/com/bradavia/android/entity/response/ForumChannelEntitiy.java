/*
 * Holds one channel entry that Gson fills from JSON, each field read from the key named in its
 * SerializedName annotation, with plain getters and setters and no logic of its own. A key missing
 * from the JSON leaves its String field null and its int field 0, so callers must handle both.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

/**
 * 频道对象
 */
public class ForumChannelEntitiy {
	@SerializedName("tid")
	private String tid;
	@SerializedName("packsId")
	private String packsId;
	@SerializedName("name")
	private String name;
	/**
	 * url and urls come from two separate keys and are read independently; neither falls back to
	 * the other when empty.
	 */
	@SerializedName("url")
	private String url;// 开测网接口
	@SerializedName("urls")
	private String urls;// 礼包接口
	@SerializedName("icon")
	private String icon;
	@SerializedName("channelType")
	private int channelType;
	@SerializedName("ctype")
	private int ctype;// 判断是否是游戏周边
	@SerializedName("pid")
	private int pid;

	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public String getPacksId() {
		return packsId;
	}

	public void setPacksId(String packsId) {
		this.packsId = packsId;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getUrls() {
		return urls;
	}

	public void setUrls(String urls) {
		this.urls = urls;
	}

	public String getIcon() {
		return icon;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public int getChannelType() {
		return channelType;
	}

	public void setChannelType(int channelType) {
		this.channelType = channelType;
	}

	public int getCtype() {
		return ctype;
	}

	public void setCtype(int ctype) {
		this.ctype = ctype;
	}

	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}
}
