/*
 * Task-completion reply: BaseRespEntity's members plus the JSON "Data" value, held as a plain
 * String without further parsing.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

/**
 * @Description: 完成任务
 */
public class TaskFinishRespEntity extends BaseRespEntity {

    @SerializedName("Data")
    private String Data;

    public String getData(){
        return Data;
    }

    public void setData(String Data){
        this.Data=Data;
    }
}
