/*
 * Carries a debate page payload filled by Gson from the annotated keys: two lists of
 * ForumDebateEntity, an image URL, and three counts, each paired with a title. Only getters and
 * setters exist, so nothing ties a count to its title or checks any value.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 论坛PK数据对象
 */
public class ForumDebateDataEntity {

	@SerializedName("tid")
	private String tid;// 0代表外部链接 其余值代表内部流转链接
	
	/**
	 * Both lists are package-private, so code in this package can reach them without the getters.
	 * A missing key leaves a list null, not empty.
	 */
	@SerializedName("postList")
	List<ForumDebateEntity> debateList;

	@SerializedName("commentList")
	List<ForumDebateEntity> debateReommentList;

	@SerializedName("imageUrl")
	private String imageUrl;

	/**
	 * The three counts are ints that default to 0 when their keys are absent, and the shown code
	 * cannot tell that apart from a real zero.
	 */
	@SerializedName("approvalNum")
	private int approvalNum;

	@SerializedName("passbyNum")
	private int passbyNum;

	@SerializedName("oppsitionNum")
	private int oppsitionNum;
	@SerializedName("approvalTitle")
	private String approvalTitle;

	@SerializedName("passbyTitle")
	private String passbyTitle;
	@SerializedName("oppsitionTitle")
	private String oppsitionTitle;
	
	
	public String getTid() {
		return tid;
	}

	public void setTid(String tid) {
		this.tid = tid;
	}

	public List<ForumDebateEntity> getDebateList() {
		return debateList;
	}

	public void setDebateList(List<ForumDebateEntity> debateList) {
		this.debateList = debateList;
	}

	public List<ForumDebateEntity> getDebateReommentList() {
		return debateReommentList;
	}

	public void setDebateReommentList(List<ForumDebateEntity> debateReommentList) {
		this.debateReommentList = debateReommentList;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public int getApprovalNum() {
		return approvalNum;
	}

	public void setApprovalNum(int approvalNum) {
		this.approvalNum = approvalNum;
	}

	public int getPassbyNum() {
		return passbyNum;
	}

	public void setPassbyNum(int passbyNum) {
		this.passbyNum = passbyNum;
	}

	public int getOppsitionNum() {
		return oppsitionNum;
	}

	public void setOppsitionNum(int oppsitionNum) {
		this.oppsitionNum = oppsitionNum;
	}

	public String getApprovalTitle() {
		return approvalTitle;
	}

	public void setApprovalTitle(String approvalTitle) {
		this.approvalTitle = approvalTitle;
	}

	public String getPassbyTitle() {
		return passbyTitle;
	}

	public void setPassbyTitle(String passbyTitle) {
		this.passbyTitle = passbyTitle;
	}

	public String getOppsitionTitle() {
		return oppsitionTitle;
	}

	public void setOppsitionTitle(String oppsitionTitle) {
		this.oppsitionTitle = oppsitionTitle;
	}

}
