/*
 * Holds one message or notice: its id, a nested UserEntity, content and date, plus the ints type,
 * msgType, isnew, newNotify, count and pid. The ints default to 0 when the JSON omits them, so an
 * absent isnew or newNotify reads as not unread.
 */
package com.bradavia.android.entity.response;

/**
 * A message or notice. msgType tells the kind of notice; isnew and newNotify 1 when unread.
 */
public class MesssageEntity {

	private String id;

	/**
	 * Null when the response has no user object, so callers must check it before reading it.
	 */
	private UserEntity user;

	private String content;

	private String date;

	private int type;

	private int msgType;

	private int isnew;

	private int newNotify;

	/**
	 * Defaults to 0 when absent, like the other int fields.
	 */
	private int count;

	private int pid;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public UserEntity getUser() {
		return user;
	}

	public void setUser(UserEntity user) {
		this.user = user;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getMsgType() {
		return msgType;
	}

	public void setMsgType(int msgType) {
		this.msgType = msgType;
	}

	public int getIsnew() {
		return isnew;
	}

	public void setIsnew(int isnew) {
		this.isnew = isnew;
	}

	public int getNewNotify() {
		return newNotify;
	}

	public void setNewNotify(int newNotify) {
		this.newNotify = newNotify;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public int getPid() {
		return pid;
	}

	public void setPid(int pid) {
		this.pid = pid;
	}
}
