/*
 * Holds one game subscription record with two int fields and five string fields. It is mapped from
 * JSON via @SerializedName and can be passed between Android components as a Parcelable.
 * writeToParcel writes the two ints and then the five strings, and CREATOR reads them back in
 * exactly that order and rebuilds the object through the nested Builder. Changing the order in one
 * place but not the other would misalign every value after the change.
 */
package com.bradavia.android.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GameSubscribeEntity implements Parcelable{
    @SerializedName("subscribeCount")
    int subscribeCount;
    @SerializedName("isSubscription")
    int isSubscription;
    /**
     * The string fields start as empty strings for objects made by the constructor or Builder.
     * Getters return empty rather than null unless a setter, JSON or parcel data supplies null.
     */
    @SerializedName("forumTitle")
    String forumTitle="";
    @SerializedName("forumId")
    String forumId="";
    @SerializedName("forumImg")
    String forumImg="";
    @SerializedName("subscriptionId")
    String subscriptionId="";
    @SerializedName("pkn")
    String pkn="";

    public int getSubscribeCount() {
        return subscribeCount;
    }

    public int getIsSubscription() {
        return isSubscription;
    }

    public String getForumTitle() {
        return forumTitle;
    }

    public String getForumId() {
        return forumId;
    }

    public String getForumImg() {
        return forumImg;
    }

    public String getSubscriptionId() {
        return subscriptionId;
    }

    public String getPkn() {
        return pkn;
    }

    public void setSubscribeCount(int subscribeCount) {
        this.subscribeCount = subscribeCount;
    }

    public void setIsSubscription(int isSubscription) {
        this.isSubscription = isSubscription;
    }

    public void setForumTitle(String forumTitle) {
        this.forumTitle = forumTitle;
    }

    public void setForumId(String forumId) {
        this.forumId = forumId;
    }

    public void setForumImg(String forumImg) {
        this.forumImg = forumImg;
    }

    public void setSubscriptionId(String subscriptionId) {
        this.subscriptionId = subscriptionId;
    }

    public void setPkn(String pkn) {
        this.pkn = pkn;
    }
    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null string field is written as null by writeString and comes back as null, replacing
        // the empty-string default.
        dest.writeInt(subscribeCount);
        dest.writeInt(isSubscription);
        dest.writeString(forumTitle);
        dest.writeString(forumId);
        dest.writeString(forumImg);
        dest.writeString(subscriptionId);
        dest.writeString(pkn);
    }
    public static final Creator<GameSubscribeEntity> CREATOR=new Creator<GameSubscribeEntity>() {
        @Override
        public GameSubscribeEntity[] newArray(int size) {
            // Allocates an array of nulls for the framework to fill with createFromParcel results.
            return new GameSubscribeEntity[size];
        }

        @Override
        public GameSubscribeEntity createFromParcel(Parcel source) {
            int subscribeCount=source.readInt();
            int isSubscription=source.readInt();
            String forumTitle=source.readString();
            String forumId=source.readString();
            String forumImg=source.readString();
            String subscriptionId=source.readString();
            String pkn=source.readString();
            // The Builder starts from a new object and overwrites all seven fields with the parcel
            // values, so none of the defaults survive.
            return new GameSubscribeEntity.Builder().setSubscribeCount(subscribeCount).setIsSubscription(isSubscription).setForumTitle(forumTitle).setForumId(forumId).setForumImg(forumImg).setSubscriptionId(subscriptionId).setPkn(pkn).getGameSubscribeEntity();
        }
    };
    /**
     * Changes a single object created in its constructor. getGameSubscribeEntity returns that same
     * object, so one Builder should produce one entity.
     */
    public static class Builder{
        private GameSubscribeEntity gameSubscribeEntity;

        public Builder(){
            gameSubscribeEntity=new GameSubscribeEntity();
        }

        public Builder setSubscribeCount(int subscribeCount) {
            gameSubscribeEntity.subscribeCount = subscribeCount;
            return this;
        }

        public Builder setIsSubscription(int isSubscription) {
            gameSubscribeEntity.isSubscription = isSubscription;
            return this;
        }

        public Builder setForumTitle(String forumTitle) {
            gameSubscribeEntity.forumTitle = forumTitle;
            return this;
        }

        public Builder setForumId(String forumId) {
            gameSubscribeEntity.forumId = forumId;
            return this;
        }

        public Builder setForumImg(String forumImg) {
            gameSubscribeEntity.forumImg = forumImg;
            return this;
        }

        public Builder setSubscriptionId(String subscriptionId) {
            gameSubscribeEntity.subscriptionId = subscriptionId;
            return this;
        }

        public Builder setPkn(String pkn) {
            gameSubscribeEntity.pkn = pkn;
            return this;
        }

        public GameSubscribeEntity getGameSubscribeEntity() {
            return gameSubscribeEntity;
        }
    }
}
