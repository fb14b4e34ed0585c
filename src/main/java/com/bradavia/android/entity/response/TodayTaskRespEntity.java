/*
 * Envelope for today's task reply. Gson binds "ResultCode" and "ResultMessage" as Strings and
 * reads "Data" as a list of Strings.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TodayTaskRespEntity {

    @SerializedName("ResultCode")
    private String ResultCode;

    @SerializedName("ResultMessage")
    private String ResultMessage;

    /**
     * The "Data" key lands in typeList, so getTypeList and setTypeList are the accessors for that
     * JSON array. Its strings are not parsed further.
     */
    @SerializedName("Data")
    private List<String> typeList;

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

    public List<String> getTypeList() {
        return typeList;
    }

    public void setTypeList(List<String> typeList) {
        this.typeList = typeList;
    }

}
