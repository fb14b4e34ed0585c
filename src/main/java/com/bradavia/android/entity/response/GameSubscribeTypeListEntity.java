package com.bradavia.android.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * @ClassName: GameSubscribeTypeListEntity 
 * @Description: GameSubscribeTypeListEntity
 */
public class GameSubscribeTypeListEntity implements Parcelable {

    /**
     * Envelope whose Data is a JSON array, which Gson deserializes into an ArrayList. Absent keys
     * leave the strings at "" and Data at null.
     */
    @SerializedName("ResultCode")
    String ResultCode="";//提交的访问结果代码
    @SerializedName("ResultMessage")
    String ResultMessage="";
    @SerializedName("Data")
    ArrayList<GameSubscribeTypeEntity> Data;

    /** 
     * getResultCode 
     * @Description: getResultCode
     * @return 
     */
    public String getResultCode() {
        return ResultCode;
    }

    /** 
     * getResultMessage 
     * @Description: getResultMessage
     * @return 
     */
    public String getResultMessage() {
        return ResultMessage;
    }
    
    /**
     * getData
     * @Description: getData
     * @return the data
     */
    public ArrayList<GameSubscribeTypeEntity> getData() {
        return Data;
    }

    /** 
     * setResultCode 
     * @Description: setResultCode
     * @param resultCode 
     */
    public void setResultCode(String resultCode) {
        ResultCode = resultCode;
    }

    /** 
     * setResultMessage 
     * @Description: setResultMessage
     * @param resultMessage 
     */
    public void setResultMessage(String resultMessage) {
        ResultMessage = resultMessage;
    }

    /**
     * setData
     * @Description: setData
     * @param data
     */
    public void setData(ArrayList<GameSubscribeTypeEntity> data) {
        Data = data;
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

        // Parcel order is ResultCode, ResultMessage, then the Data list. createFromParcel must
        // match it.
        dest.writeString(ResultCode);
        dest.writeString(ResultMessage);
        // Elements go through writeValue, so each GameSubscribeTypeEntity must be writable by
        // Parcel. A null list is stored as length -1.
        dest.writeList(Data);
    }

    /** 
     * @ClassName: Creator 
     * @Description: Creator
     */
    public static final Parcelable.Creator<GameSubscribeTypeListEntity> CREATOR = new Parcelable.Creator<GameSubscribeTypeListEntity>() {
        /**
         * newArray
         * @Description: newArray
         * @see android.os.Parcelable.Creator#newArray(int)
         * @param size
         * @return
         */
        @Override
        public GameSubscribeTypeListEntity[] newArray(int size) {
            return new GameSubscribeTypeListEntity[size];
        }

        /**
         * createFromParcel
         * @Description: createFromParcel
         * @see android.os.Parcelable.Creator#createFromParcel(android.os.Parcel)
         * @param source
         * @return
         */
        @Override
        public GameSubscribeTypeListEntity createFromParcel(Parcel source) {
            String ResultCode = source.readString();
            String ResultMessage = source.readString();
            // readList fills a list supplied by the caller, so it is allocated here. A list
            // written as null reads back as this empty list, so getData() is non-null after
            // unparceling even if it was null before.
            ArrayList<GameSubscribeTypeEntity> data = new ArrayList<GameSubscribeTypeEntity>();
            // The element class loader lets Parcel find GameSubscribeTypeEntity when reading each
            // value.
            source.readList(data,GameSubscribeTypeEntity.class.getClassLoader());
            return new GameSubscribeTypeListEntity.Builder().setResultCode(ResultCode)
                    .setResultMessage(ResultMessage).setData(data).getGameSubscribeTypeListEntity();
        }
    };
    /** 
     * @ClassName: Builder 
     * @Description: Builder
     */
    public static class Builder {
        /**
         * Null at this point, so the block creates the one entity this Builder fills.
         */
        private GameSubscribeTypeListEntity gameSubscribeIndex = null;
        {
            if (null == gameSubscribeIndex)
                gameSubscribeIndex = new GameSubscribeTypeListEntity();
        }

        /** 
         * setResultCode 
         * @Description: setResultCode
         * @param ResultCode
         * @return 
         */
        public Builder setResultCode(String ResultCode) {
            this.gameSubscribeIndex.ResultCode = ResultCode;
            return this;
        }

        /** 
         * setResultMessage 
         * @Description: setResultMessage
         * @param ResultMessage
         * @return 
         */
        public Builder setResultMessage(String ResultMessage) {
            this.gameSubscribeIndex.ResultMessage = ResultMessage;
            return this;
        }

        /**
         * setData
         * @Description: setData
         * @param Data
         * @return
         */
        public Builder setData(ArrayList<GameSubscribeTypeEntity> Data) {
            this.gameSubscribeIndex.Data = Data;
            return this;
        }

        /** 
         * getGameSubscribeTypeListEntity 
         * @Description: getGameSubscribeTypeListEntity
         * @return 
         */
        public GameSubscribeTypeListEntity getGameSubscribeTypeListEntity() {
            // Hands out the live instance; later setter calls on the Builder still modify it.
            return this.gameSubscribeIndex;
        }
    }

}
