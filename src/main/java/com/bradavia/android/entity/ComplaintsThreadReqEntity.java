/*
 * Request body carrying a numeric pid and a message, filled through the nested Builder and read
 * back through getters. @SerializedName fixes the JSON keys as pid and message.
 */
package com.bradavia.android.entity;

import com.google.gson.annotations.SerializedName;

public class ComplaintsThreadReqEntity {
    @SerializedName("pid")
    int pid;

    @SerializedName("message")
    String message;

    public int getPid() {
        return pid;
    }

    public String getMessage() {
        return message;
    }

    public static class Builder{
        private ComplaintsThreadReqEntity complaintsThreadReqEntity;

        public Builder(){
            complaintsThreadReqEntity = new ComplaintsThreadReqEntity();
        }

        public Builder setPid(int pid) {
            this.complaintsThreadReqEntity.pid = pid;
            return this;
        }

        public Builder setMessage(String message) {
            this.complaintsThreadReqEntity.message = message;
            return this;
        }

        /**
         * Returns the same object the setters filled, so calling a setter afterwards still changes
         * it.
         */
        public ComplaintsThreadReqEntity getComplaintsThreadReqEntity(){
            return complaintsThreadReqEntity;
        }
    }
}
