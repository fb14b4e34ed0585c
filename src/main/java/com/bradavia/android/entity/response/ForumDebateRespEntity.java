/*
 * Response wrapper that maps Data to a ForumDebateDataEntity alongside the BaseRespEntity fields.
 * getDebateDatas returns null when Data is missing.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

/**
 * 论坛PK响应实体
 */
public class ForumDebateRespEntity extends BaseRespEntity {

    @SerializedName("Data")
    private ForumDebateDataEntity debateDatas;

    public ForumDebateDataEntity getDebateDatas() {
        return debateDatas;
    }

    public void setDebateDatas(ForumDebateDataEntity debateDatas) {
        this.debateDatas = debateDatas;
    }

}
