/*
 * Top-level result of a user search. Gson maps the capitalized keys "ResultCode", "ResultMessage"
 * and "Data" onto these fields, and Data nests a SearchUserDataEntity whose list holds the
 * UserEntity matches. The code and message stay Strings and are not interpreted here.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

public class SearchUserCommonEntity {

    @SerializedName("ResultCode")
    private String ResultCode;

    @SerializedName("ResultMessage")
    private String ResultMessage;

    @SerializedName("Data")
    private SearchUserDataEntity Data;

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

    public SearchUserDataEntity getData() {
        return Data;
    }

    public void setData(SearchUserDataEntity data) {
        Data = data;
    }
}
