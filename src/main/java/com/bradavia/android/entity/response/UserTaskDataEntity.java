/*
 * Middle layer of the user-task reply, reached through UserTaskRespEntity.getUserTask(). Gson
 * reads "userTask" into a UserTaskEntity holding the task lists and "midLinkList" into a list of
 * UserMidLinkEntity; either is null if its key is missing.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @Description: 用户任务
 */
public class UserTaskDataEntity {

    @SerializedName("userTask")
    private UserTaskEntity task;

    @SerializedName("midLinkList")
    private List<UserMidLinkEntity> midLinkList;

    public UserTaskEntity getTask() {
        return task;
    }

    public void setTask(UserTaskEntity task) {
        this.task = task;
    }

    public List<UserMidLinkEntity> getMidLinkList() {
        return midLinkList;
    }

    public void setMidLinkList(List<UserMidLinkEntity> midLinkList) {
        this.midLinkList = midLinkList;
    }
}
