/*
 * Task-list reply: BaseRespEntity's members plus the "Data" object, parsed into a
 * UserTaskDataEntity and exposed through getUserTask.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

/**
 * @Description: 用户任务
 */
public class UserTaskRespEntity extends BaseRespEntity {

    @SerializedName("Data")
    private UserTaskDataEntity userTask;

    public UserTaskDataEntity getUserTask() {
        return userTask;
    }

    public void setUserTask(UserTaskDataEntity userTask) {
        this.userTask = userTask;
    }

}
