/*
 * Request body for posting a thread, filled through the nested Builder and read back through
 * getters. @SerializedName renames fields to the short JSON keys msg, typeid, a and m.
 */
package com.bradavia.android.entity;

import com.google.gson.annotations.SerializedName;

public class PostThreadReqEntity {
    @SerializedName("title")
    String title;
    @SerializedName("msg")
    String content;
    @SerializedName("typeid")
    String typeID;
    String fid;
    @SerializedName("a")
    String action;
    @SerializedName("m")
    String mode;
    @SerializedName("highlight")
    String highlight;
    @SerializedName("displayorder")
    String displayorder;


    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getTypeID() {
        return typeID;
    }

    public String getFid() {
        return fid;
    }

    /**
     * Named getA and getM to match the a and m JSON keys, while the fields themselves are named
     * action and mode.
     */
    public String getA() {
        return action;
    }

    public String getM() {
        return mode;
    }

    public String getHighlight() {
        return highlight;
    }

    public String getDisplayorder() {
        return displayorder;
    }

    public static class Builder{
        private PostThreadReqEntity postThreadReqEntity;

        /**
         * Each Builder wraps one new object. Setters write straight into it and return the Builder
         * for chaining, and any field left unset stays null.
         */
        public Builder(){
            postThreadReqEntity=new PostThreadReqEntity();
        }

        public Builder setHighlight(String highlight) {
            this.postThreadReqEntity.highlight = highlight;
            return this;
        }

        public Builder setDisplayorder(String displayorder) {
            this.postThreadReqEntity.displayorder = displayorder;
            return this;
        }

        public Builder setM(String mode) {
            this.postThreadReqEntity.mode = mode;
            return this;
        }

        public Builder setA(String action) {
            this.postThreadReqEntity.action = action;
            return this;
        }

        public Builder setTitle(String title) {
            this.postThreadReqEntity.title = title;
            return this;
        }

        public Builder setContent(String content) {
            this.postThreadReqEntity.content = content;
            return this;
        }

        public Builder setTypeID(String typeID) {
            this.postThreadReqEntity.typeID = typeID;
            return this;
        }

        public Builder setFid(String fid) {
            this.postThreadReqEntity.fid = fid;
            return this;
        }

        /**
         * Returns the live object rather than a copy, so later setter calls on this Builder still
         * change it.
         */
        public PostThreadReqEntity getPostThreadReqEntity(){
            return postThreadReqEntity;
        }
    }
}
