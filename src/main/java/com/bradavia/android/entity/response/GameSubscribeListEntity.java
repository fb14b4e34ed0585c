package com.bradavia.android.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * @ClassName: GameSubscribeListEntity 
 * @Description: GameSubscribeListEntity
 */
public class GameSubscribeListEntity implements Parcelable {

    /**
     * Same envelope shape as GameSubscribeIndexEntity, with Data holding a GameSubscribeObjEntity.
     * Absent keys leave the strings at "" and Data at null.
     */
    @SerializedName("ResultCode")
    String ResultCode="";//提交的访问结果代码
    @SerializedName("ResultMessage")
    String ResultMessage="";
    @SerializedName("Data")
    GameSubscribeObjEntity Data;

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
     * @return
     */
    public GameSubscribeObjEntity getData() {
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
    public void setData(GameSubscribeObjEntity data) {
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

        // 0 means nothing in the parcel needs special handling, such as file descriptors.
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

        // This order is the parcel format: ResultCode, ResultMessage, Data. createFromParcel must
        // read the same three values in the same order.
        dest.writeString(ResultCode);
        dest.writeString(ResultMessage);
        // Null Data is allowed; readParcelable gives null back.
        dest.writeParcelable(Data, flags);
    }

    /** 
     * @ClassName: Creator 
     * @Description: Creator
     */
    public static final Parcelable.Creator<GameSubscribeListEntity> CREATOR = new Parcelable.Creator<GameSubscribeListEntity>() {
        /**
         * newArray
         * @Description: newArray
         * @see android.os.Parcelable.Creator#newArray(int)
         * @param size
         * @return
         */
        @Override
        public GameSubscribeListEntity[] newArray(int size) {
            return new GameSubscribeListEntity[size];
        }

        /**
         * createFromParcel
         * @Description: createFromParcel
         * @see android.os.Parcelable.Creator#createFromParcel(android.os.Parcel)
         * @param source
         * @return
         */
        @Override
        public GameSubscribeListEntity createFromParcel(Parcel source) {
            String ResultCode = source.readString();
            String ResultMessage = source.readString();
            // Resolved with GameSubscribeObjEntity's class loader so the app class can be found.
            GameSubscribeObjEntity data = source
                    .readParcelable(GameSubscribeObjEntity.class.getClassLoader());
            return new GameSubscribeListEntity.Builder().setResultCode(ResultCode)
                    .setResultMessage(ResultMessage).setData(data).getGameSubscribeListEntity();
        }
    };
    /** 
     * @ClassName: Builder 
     * @Description: Builder
     */
    public static class Builder {
        /**
         * The field starts null, so the initializer block always creates the entity. Each Builder
         * yields one instance.
         */
        private GameSubscribeListEntity gameSubscribeIndex = null;
        {
            if (null == gameSubscribeIndex)
                gameSubscribeIndex = new GameSubscribeListEntity();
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
        public Builder setData(GameSubscribeObjEntity Data) {
            this.gameSubscribeIndex.Data = Data;
            return this;
        }

        /** 
         * getGameSubscribeListEntity 
         * @Description: getGameSubscribeListEntity
         * @return 
         */
        public GameSubscribeListEntity getGameSubscribeListEntity() {
            // Returns the live instance, not a copy.
            return this.gameSubscribeIndex;
        }
    }

}
