/*
 * Groups a user's tasks as Gson reads them from the "userTask" object: four lists of
 * UserTodayTaskEntity (today, finished, not started, unfinished) plus two String values,
 * finishTask and unFinishTask. The class stores them side by side, and nothing here ties the
 * Strings to the list sizes or keeps the lists apart.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @Description: 用户任务
 */
public class UserTaskEntity {

    @SerializedName("todayTask")
    private List<UserTodayTaskEntity> todayTask;

    /**
     * finishTask and unFinishTask are Strings, not lists. Their keys differ from the list keys
     * finishTaskList and unFinishTaskList, so mixing up the names reads the wrong JSON value.
     */
    @SerializedName("finishTask")
    private String finishTask;

    @SerializedName("unFinishTask")
    private String unFinishTask;

    @SerializedName("finishTaskList")
    private List<UserTodayTaskEntity> finishTaskList;

    /**
     * The key "unStartTask" binds to a list even though its name has no List suffix.
     */
    @SerializedName("unStartTask")
    private List<UserTodayTaskEntity> unStartTask;

    @SerializedName("unFinishTaskList")
    private List<UserTodayTaskEntity> unFinishTaskList;

    public List<UserTodayTaskEntity> getTodayTask() {
        return todayTask;
    }

    public void setTodayTask(List<UserTodayTaskEntity> todayTask) {
        this.todayTask = todayTask;
    }

    public String getFinishTask() {
        return finishTask;
    }

    public void setFinishTask(String finishTask) {
        this.finishTask = finishTask;
    }

    public String getUnFinishTask() {
        return unFinishTask;
    }

    public void setUnFinishTask(String unFinishTask) {
        this.unFinishTask = unFinishTask;
    }

    public List<UserTodayTaskEntity> getFinishTaskList() {
        return finishTaskList;
    }

    public void setFinishTaskList(List<UserTodayTaskEntity> finishTaskList) {
        this.finishTaskList = finishTaskList;
    }

    public List<UserTodayTaskEntity> getUnStartTask() {
        return unStartTask;
    }

    public void setUnStartTask(List<UserTodayTaskEntity> unStartTask) {
        this.unStartTask = unStartTask;
    }

    public List<UserTodayTaskEntity> getUnFinishTaskList() {
        return unFinishTaskList;
    }

    public void setUnFinishTaskList(List<UserTodayTaskEntity> unFinishTaskList) {
        this.unFinishTaskList = unFinishTaskList;
    }
}
