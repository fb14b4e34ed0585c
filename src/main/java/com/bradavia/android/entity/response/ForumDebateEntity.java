/*
 * Models one debate comment read by Gson. It nests replies of its own type, so a comment tree is
 * as deep as the JSON makes it.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * pk首页的评论对象
 */
public class ForumDebateEntity {
    @SerializedName("postId")
    private String postId;
    @SerializedName("content")
    private String content;
    @SerializedName("date")
    private String date;
    @SerializedName("postUser")
    private String postUser;
    @SerializedName("debateType")
    private int debateType;
    /**
     * praiseNum and commentNum are kept as Strings exactly as sent, so numeric use needs parsing
     * by the caller. isPraise and debateType are ints that default to 0 when absent.
     */
    @SerializedName("praiseNum")
    private String praiseNum;
    @SerializedName("commentNum")
    private String commentNum;
    @SerializedName("isPraise")
    private int isPraise;


    /**
     * Gson builds each element here as another ForumDebateEntity and recurses through that
     * element's own replys. An absent key leaves this null rather than an empty list.
     */
    @SerializedName("replys")
    private List<ForumDebateEntity> replys;

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public List<ForumDebateEntity> getReplys() {
        return replys;
    }

    public void setReplys(List<ForumDebateEntity> replys) {
        this.replys = replys;
    }

    public String getPostId() {
        return postId;
    }

    public void setPostId(String postId) {
        this.postId = postId;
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

    public String getPostUser() {
        return postUser;
    }

    public void setPostUser(String postUser) {
        this.postUser = postUser;
    }

    public String getPraiseNum() {
        return praiseNum;
    }

    public void setPraiseNum(String praiseNum) {
        this.praiseNum = praiseNum;
    }

    public int getDebateType() {
        return debateType;
    }

    public void setDebateType(int debateType) {
        this.debateType = debateType;
    }

    public int getIsPraise() {
        return isPraise;
    }

    public void setIsPraise(int isPraise) {
        this.isPraise = isPraise;
    }

}
