/*
 * Envelope for a task-detail reply. Gson binds "ResultCode", "ResultMessage" and "Data", with Data
 * parsed into a TaskDetailRespEntity that carries the task and its step list. Code and message are
 * kept as Strings and are not checked in this class.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

/**
 * @Description: 任务详情
 */
public class TaskDetailEntity {

    @SerializedName("ResultCode")
    private String ResultCode;

    @SerializedName("ResultMessage")
    private String ResultMessage;

    @SerializedName("Data")
    private TaskDetailRespEntity Data;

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

    public TaskDetailRespEntity getData() {
        return Data;
    }

    public void setData(TaskDetailRespEntity data) {
        Data = data;
    }

}
