/*
 * Holds a result code, a result message and a GameSubscribeArrayEntity payload, which Gson fills
 * from the JSON keys ResultCode, ResultMessage and Data, and which Android can pass between
 * components as a Parcelable. writeToParcel writes the three fields in a fixed order.
 * CREATOR.createFromParcel reads them back in that same order and then assembles the object
 * through the nested Builder. The Builder can also be used on its own to set the fields in a chain
 * before taking the finished instance.
 */
package com.bradavia.android.entity.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

/**
 * @ClassName: GameSubscribeIndexEntity 
 * @Description: 预约列表的Entity
 */
public class GameSubscribeIndexEntity implements Parcelable {

    /**
     * Starts as the empty string, so when the JSON has no ResultCode key the field reads "" rather
     * than null.
     */
    @SerializedName("ResultCode")
    String ResultCode="";
    @SerializedName("ResultMessage")
    String ResultMessage="";
    /**
     * Has no default, so it stays null when the JSON has no Data key.
     */
    @SerializedName("Data")
    GameSubscribeArrayEntity Data;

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
    public GameSubscribeArrayEntity getData() {
        return Data;
    }

    /**
     * setResultCode
     * @Description: setResultCode
     * @param resultCode
     */
    public void setResultCode(String resultCode) {
        // Null is stored as given, and writeString and readString carry a null through a parcel
        // round trip, so readers must handle both null and "".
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
    public void setData(GameSubscribeArrayEntity data) {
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

        // Zero means this object reports no special contents, such as file descriptors, to the
        // parcel.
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

        // The write order is the parcel layout: code, then message, then Data. createFromParcel
        // must read in exactly this order, and any new field has to be added at the same position
        // on both sides.
        dest.writeString(ResultCode);
        dest.writeString(ResultMessage);
        // Writes the nested object's class name followed by its own fields, or only a null marker
        // when Data is null. The flags are passed on unchanged.
        dest.writeParcelable(Data, flags);
    }

    /** 
     * @ClassName: Creator 
     * @Description: Creator
     */
    public static final Parcelable.Creator<GameSubscribeIndexEntity> CREATOR = new Parcelable.Creator<GameSubscribeIndexEntity>()
                                                                             {
                                                                                 /**
                                                                                  * newArray
                                                                                  * @Description: newArray
                                                                                  * @see android.os.Parcelable.Creator#newArray(int)
                                                                                  * @param size
                                                                                  * @return
                                                                                  */
                                                                                 @Override
                                                                                 public GameSubscribeIndexEntity[] newArray(int size) {
                                                                                     // Returns an array of size null slots, which the
                                                                                     // parcel code fills when it unparcels arrays of this
                                                                                     // type.
                                                                                     return new GameSubscribeIndexEntity[size];
                                                                                 }

                                                                                 /**
                                                                                  * createFromParcel
                                                                                  * @Description: createFromParcel
                                                                                  * @see android.os.Parcelable.Creator#createFromParcel(android.os.Parcel)
                                                                                  * @param source
                                                                                  * @return
                                                                                  */
                                                                                 @Override
                                                                                 public GameSubscribeIndexEntity createFromParcel(
                                                                                         Parcel source) {
                                                                                     // These reads mirror writeToParcel: the code comes
                                                                                     // first, then the message.
                                                                                     String ResultCode = source.readString();
                                                                                     String ResultMessage = source
                                                                                             .readString();
                                                                                     // The class loader of GameSubscribeArrayEntity lets
                                                                                     // the parcel resolve the class name that
                                                                                     // writeParcelable wrote. The result is null when a
                                                                                     // null marker was written.
                                                                                     GameSubscribeArrayEntity data = source
                                                                                             .readParcelable(GameSubscribeArrayEntity.class
                                                                                                     .getClassLoader());
                                                                                     // The values go into a fresh Builder, so each call
                                                                                     // returns a new instance that shares no state with
                                                                                     // earlier ones.
                                                                                     return new GameSubscribeIndexEntity.Builder()
                                                                                             .setResultCode(ResultCode)
                                                                                             .setResultMessage(ResultMessage)
                                                                                             .setData(data)
                                                                                             .getGameSubscribeIndexEntity();
                                                                                 }
                                                                             };
                                                                             
    /** 
     * @ClassName: Builder 
     * @Description: Builder
     */
    public static class Builder {
        /**
         * The single instance that this Builder fills and hands out.
         */
        private GameSubscribeIndexEntity gameSubscribeIndex = null;
        {
            // This instance initializer runs right after the field initializer above has set null,
            // so the check always passes. Each Builder therefore creates one new entity, with ""
            // for code and message and null for Data.
            if (null == gameSubscribeIndex)
                gameSubscribeIndex = new GameSubscribeIndexEntity();
        }

        /**
         * setResultCode
         * @Description: setResultCode
         * @param ResultCode
         * @return
         */
        public Builder setResultCode(String ResultCode) {
            // Writes straight into the held instance and returns the Builder so the calls can be
            // chained.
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
        public Builder setData(GameSubscribeArrayEntity Data) {
            this.gameSubscribeIndex.Data = Data;
            return this;
        }

        /**
         * getGameSubscribeIndexEntity
         * @Description: getGameSubscribeIndexEntity
         * @return
         */
        public GameSubscribeIndexEntity getGameSubscribeIndexEntity() {
            // Returns the held instance itself, not a copy, so a later setter call on the same
            // Builder also changes an object that was already returned.
            return this.gameSubscribeIndex;
        }
    }
}
