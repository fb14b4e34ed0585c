/*
 * Gson-mapped response for a like action. The three fields bind to the JSON keys Data, ResultCode
 * and ResultMessage, with Data read as an int, and each field has a plain getter and setter.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

/**
 * 赞实体
 *
 */
public class ZanEntity {

    // 返回值
    @SerializedName("Data")
    private int Data;
    @SerializedName("ResultCode")
    private String ResultCode;
    @SerializedName("ResultMessage")
    private String ResultMessage;

    public String getResultCode() {
        return ResultCode;
    }

    public void setResultCode(String resultCode) {
        ResultCode = resultCode;
    }

    public String getResultMessage() {
        return ResultMessage;
    }

    public void setResultMessage(String resultMessage) {
        ResultMessage = resultMessage;
    }

    public int getData() {
        return Data;
    }

    public void setData(int data) {
        Data = data;
    }


}
