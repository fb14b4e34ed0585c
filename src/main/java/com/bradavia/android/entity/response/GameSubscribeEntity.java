/*
 * Describes one followed game that can arrive from JSON through Gson and can travel between
 * Android components as a Parcelable. writeToParcel flattens twelve fields in a fixed order, and
 * CREATOR reads them back in that order. CREATOR rebuilds the object through the nested Builder
 * and then sets the two post counts. The Builder mutates a single instance created in its
 * constructor, so every setter call lands on the object it later returns.
 */
package com.bradavia.android.entity.response;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * 关注游戏对象
 */
public class GameSubscribeEntity implements Parcelable {

    @SerializedName("subscribeCount")
    int subscribeCount;// 关注的人气
    @SerializedName("isSubscription")
    int isSubscription;// 判断是否关注

    /**
     * totalPosts and todayPosts are written to the Parcel after downNum and restored by CREATOR.
     */
    @SerializedName("totalPosts")
    String totalPosts; //累计发帖
    @SerializedName("todayPosts")
    String todayPosts; //今日发帖

    /**
     * forumTitle, forumId, forumImg, subscriptionId and pkn start as empty strings, so an object
     * built without those values returns "" rather than null. productsId, downNum and the post
     * counts have no initializer and start null. A null written to the Parcel comes back null, not
     * as the empty default.
     */
    @SerializedName("forumTitle")
    String forumTitle = "";
    public String getTotalPosts() {
        return totalPosts;
    }

    public void setTotalPosts(String totalPosts) {
        this.totalPosts = totalPosts;
    }

    public String getTodayPosts() {
        return todayPosts;
    }

    public void setTodayPosts(String todayPosts) {
        this.todayPosts = todayPosts;
    }

    public String getProductsId() {
        return productsId;
    }

    public void setProductsId(String productsId) {
        this.productsId = productsId;
    }

    /**
     * productsId is declared after its accessors. Declaration order affects neither Gson, which
     * matches by key, nor the Parcel, which follows writeToParcel alone.
     */
    @SerializedName("productsId")
    String productsId;
    @SerializedName("forumId")
    String forumId = "";
    @SerializedName("forumImg")
    String forumImg = "";
    @SerializedName("subscriptionId")
    String subscriptionId = "";
    @SerializedName("pkn")
    String pkn = "";
    /**
     * A non-null bitmap is flattened into the Parcel with the rest of the object. A null one is
     * written as null and read back as null.
     */
    @SerializedName("bitmap")
    Bitmap bitmap;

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

    public Bitmap getBitmap() {
        return bitmap;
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

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    @Override
    public int describeContents() {
        // Returns 0, declaring that the flattened contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in createFromParcel exactly: two ints, five
        // strings, the bitmap, productsId, downNum, totalPosts, then todayPosts. Add any new field
        // to both methods at the same position.
        dest.writeInt(subscribeCount);
        dest.writeInt(isSubscription);
        dest.writeString(forumTitle);
        dest.writeString(forumId);
        dest.writeString(forumImg);
        dest.writeString(subscriptionId);
        dest.writeString(pkn);
        // writeParcelable records the bitmap's class name before its data so that readParcelable
        // can find its Creator. The class loader passed on read must be able to load Bitmap.
        dest.writeParcelable(bitmap, flags);
        dest.writeString(productsId);
        dest.writeString(downNum);
        dest.writeString(totalPosts);
        dest.writeString(todayPosts);
    }

    /**
     * Must stay public static final and be named exactly CREATOR, because Android looks it up by
     * that name when unparcelling.
     */
    public static final Parcelable.Creator<GameSubscribeEntity> CREATOR = new Creator<GameSubscribeEntity>() {

        @Override
        public GameSubscribeEntity[] newArray(int size) {
            // Returns an array of nulls of the requested size, as the Parcelable contract expects
            // when typed arrays are read.
            return new GameSubscribeEntity[size];
        }

        @Override
        public GameSubscribeEntity createFromParcel(Parcel source) {
            int subscribeCount = source.readInt();
            int isSubscription = source.readInt();
            String forumTitle = source.readString();
            String forumId = source.readString();
            String forumImg = source.readString();
            String subscriptionId = source.readString();
            String pkn = source.readString();
            Bitmap bitmap = source.readParcelable(getClass().getClassLoader());
            String productsId = source.readString();
            // The Parcel carries no field names, so reading downNum before productsId would swap
            // their values silently, since both are Strings.
            String downNum = source.readString();
            String totalPosts = source.readString();
            String todayPosts = source.readString();
            // The Builder assigns fields directly; the post counts, which it has no setters for,
            // go through the entity's public setters.
            GameSubscribeEntity entity = new Builder().setSubscribeCount(
                                                    subscribeCount).setIsSubscription(isSubscription).setForumTitle(forumTitle).
                                            setForumId(forumId).setForumImg(forumImg).setSubscriptionId(subscriptionId).setPkn(pkn).
                                            setBitmap(bitmap).setProductsId(productsId).
                    setDownNum(downNum).getGameSubscribeEntity();
            entity.setTotalPosts(totalPosts);
            entity.setTodayPosts(todayPosts);
            return entity;
        }
    };

    /**
     * downNum can be set both through the entity's own setter and through Builder.setDownNum. Both
     * write the same field.
     */
    @SerializedName("downNum")
    String downNum;

    public String getDownNum() {
        return downNum;
    }

    public void setDownNum(String downNum) {
        this.downNum = downNum;
    }

    /**
     * 关注游戏实体builder
     */
    public static class Builder {

        /**
         * The one instance this Builder fills. It is created only once, so reusing one Builder for
         * two objects leaves both references pointing at the same entity.
         */
        private GameSubscribeEntity gameSubscribeEntity;

        public Builder() {
            this.gameSubscribeEntity = new GameSubscribeEntity();
        }

        /**
         * Each Builder setter writes straight into the field, bypassing the entity's own setters,
         * and returns this so that calls chain as in createFromParcel.
         */
        public Builder setSubscribeCount(int subscribeCount) {
            this.gameSubscribeEntity.subscribeCount = subscribeCount;
            return this;
        }

        public Builder setIsSubscription(int isSubscription) {
            this.gameSubscribeEntity.isSubscription = isSubscription;
            return this;
        }

        public Builder setForumTitle(String forumTitle) {
            this.gameSubscribeEntity.forumTitle = forumTitle;
            return this;
        }

        public Builder setForumId(String forumId) {
            this.gameSubscribeEntity.forumId = forumId;
            return this;
        }

        public Builder setForumImg(String forumImg) {
            this.gameSubscribeEntity.forumImg = forumImg;
            return this;
        }

        public Builder setSubscriptionId(String subscriptionId) {
            this.gameSubscribeEntity.subscriptionId = subscriptionId;
            return this;
        }

        public Builder setPkn(String pkn) {
            this.gameSubscribeEntity.pkn = pkn;
            return this;
        }

        public Builder setBitmap(Bitmap bitmap) {
            this.gameSubscribeEntity.bitmap = bitmap;
            return this;
        }
        public Builder setProductsId(String productsId) {
            this.gameSubscribeEntity.productsId = productsId;
            return this;
        }
        public Builder setDownNum(String downNum) {
            this.gameSubscribeEntity.downNum = downNum;
            return this;
        }
        /**
         * Returns the same instance on every call without copying it, so setter calls made
         * afterwards still change the returned object.
         */
        public GameSubscribeEntity getGameSubscribeEntity() {
            return gameSubscribeEntity;
        }

    }
}
