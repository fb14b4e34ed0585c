package com.bradavia.android.entity;

import com.google.gson.annotations.SerializedName;

/**
 * This is the request body for replying to a thread, or to a reply in it (sendpid). The keys
 * follow PostThreadReqEntity: action is sent as "a", mode as "m", the text as "msg"; sendUser
 * holds the ids of the friends called in the reply, joined with commas.
 */
public class ReplyThreadReqEntity {
    @SerializedName("tid")
    String tid;
    @SerializedName("sendpid")
    String sendpid;
    @SerializedName("msg")
    String msg;
    @SerializedName("sendUser")
    String sendUser;
    @SerializedName("a")
    String action;
    @SerializedName("m")
    String mode;

    public String getTid() {
        return tid;
    }

    public String getSendpid() {
        return sendpid;
    }

    public String getMsg() {
        return msg;
    }

    public String getSendUser() {
        return sendUser;
    }

    public String getA() {
        return action;
    }

    public String getM() {
        return mode;
    }

    /**
     * Fields never set stay null, and a default Gson leaves them out of the JSON.
     */
    public static class Builder {
        private ReplyThreadReqEntity replyThreadReqEntity;

        public Builder() {
            replyThreadReqEntity = new ReplyThreadReqEntity();
        }

        public Builder setTid(String tid) {
            this.replyThreadReqEntity.tid = tid;
            return this;
        }

        public Builder setSendpid(String sendpid) {
            this.replyThreadReqEntity.sendpid = sendpid;
            return this;
        }

        public Builder setMsg(String msg) {
            this.replyThreadReqEntity.msg = msg;
            return this;
        }

        public Builder setSendUser(String sendUser) {
            this.replyThreadReqEntity.sendUser = sendUser;
            return this;
        }

        public Builder setA(String action) {
            this.replyThreadReqEntity.action = action;
            return this;
        }

        public Builder setM(String mode) {
            this.replyThreadReqEntity.mode = mode;
            return this;
        }

        public ReplyThreadReqEntity getReplyThreadReqEntity() {
            return replyThreadReqEntity;
        }
    }
}
