package com.bradavia.android.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: GameSubscribeObjEntity 
 * @Description: GameSubscribeObjEntity
 */
public class GameSubscribeObjEntity implements Parcelable {

    /**
     * pageCount is an int, so a missing key deserializes to 0. subscribeList stays null when its
     * key is absent.
     */
    @SerializedName("pageCount")
    int pageCount;//页码
    @SerializedName("subscribeList")
    List<GameSubscribeEntity> subscribeList;

    /** 
     * getPageCount 
     * @Description: getPageCount
     * @return 
     */
    public int getPageCount() {
        return pageCount;
    }

    /** 
     * getSubscribeList 
     * @Description: getSubscribeList
     * @return 
     */
    public List<GameSubscribeEntity> getSubscribeList() {
        return subscribeList;
    }

    /** 
     * setPageCount 
     * @Description: setPageCount
     * @param pageCount 
     */
    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    /** 
     * setSubscribeList 
     * @Description: setSubscribeList
     * @param subscribeList 
     */
    public void setSubscribeList(List<GameSubscribeEntity> subscribeList) {
        this.subscribeList = subscribeList;
    }

    /**
     * describeContents
     * @Description: describeContents
     * @see android.os.Parcelable#describeContents()
     * @return
     */
    @Override
    public int describeContents() {

        return 0;
    }

    /**
     * writeToParcel
     * @Description: writeToParcel
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     * @param dest
     * @param flags
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Parcel layout is the int first, then the list. createFromParcel reads in the same order.
        dest.writeInt(pageCount);
        // writeList stores each element with writeValue, so every GameSubscribeEntity must be a
        // type Parcel can write. A null list is written as a length of -1.
        dest.writeList(subscribeList);
    }

    /** 
     * @ClassName: Creator 
     * @Description: Creator
     */
    public static final Parcelable.Creator<GameSubscribeObjEntity> CREATOR = new Parcelable.Creator<GameSubscribeObjEntity>() {
        /**
         * newArray
         * @Description: newArray
         * @see android.os.Parcelable.Creator#newArray(int)
         * @param size
         * @return
         */
        @Override
        public GameSubscribeObjEntity[] newArray(int size) {
            return new GameSubscribeObjEntity[size];
        }

        /**
         * createFromParcel
         * @Description: createFromParcel
         * @see android.os.Parcelable.Creator#createFromParcel(android.os.Parcel)
         * @param source
         * @return
         */
        @Override
        public GameSubscribeObjEntity createFromParcel(Parcel source) {
            int pageCount = source.readInt();
            // readList appends into an existing list, so one is created first. For a list written
            // as null nothing is added, and the result is an empty list, not null.
            List<GameSubscribeEntity> subscribeList = new ArrayList<GameSubscribeEntity>();
            source.readList(subscribeList, GameSubscribeEntity.class.getClassLoader());
            return new GameSubscribeObjEntity.Builder().setPageCount(pageCount)
                    .setSubscribeList(subscribeList).getGameSubscribeObjEntity();
        }
    };

    /** 
     * @ClassName: Builder 
     * @Description: Builder
     */
    public static class Builder {
        /**
         * Always null here, so the block below creates one entity per Builder.
         */
        private GameSubscribeObjEntity gameSubscribeObjEntity = null;
        {
            if (null == gameSubscribeObjEntity)
                gameSubscribeObjEntity = new GameSubscribeObjEntity();
        }

        /** 
         * setPageCount 
         * @Description: setPageCount
         * @param pageCount
         * @return 
         */
        public Builder setPageCount(int pageCount) {
            this.gameSubscribeObjEntity.pageCount = pageCount;
            return this;
        }

        /** 
         * setSubscribeList 
         * @Description: setSubscribeList
         * @param subscribeList
         * @return 
         */
        public Builder setSubscribeList(List<GameSubscribeEntity> subscribeList) {
            this.gameSubscribeObjEntity.subscribeList = subscribeList;
            return this;
        }

        /** 
         * getGameSubscribeObjEntity 
         * @Description: getGameSubscribeObjEntity
         * @return 
         */
        public GameSubscribeObjEntity getGameSubscribeObjEntity() {
            // Returns the same instance on every call.
            return this.gameSubscribeObjEntity;
        }
    }

}
