/*
 * Task-detail payload that Gson parses from the "Data" object of TaskDetailEntity. Texts such as
 * title, reward, conditions and nature stay Strings, counters and flags are ints, and the steps
 * arrive as a list of TaskStepEntity. Each field is bound by @SerializedName to a capitalized JSON
 * key, and the accessors only read or replace fields without any conversion.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * @Description: 任务详情
 */
public class TaskDetailRespEntity {

    /**
     * The JSON key is "EndTime" while the field and accessors say TaskEndTime. Renaming the field
     * keeps the binding, but editing the annotation changes which key is read.
     */
    @SerializedName("EndTime")
    private String TaskEndTime;

    /**
     * Each element becomes a TaskStepEntity with a name and an icon. The list stays null if "Step"
     * is missing, so code that iterates it must handle null.
     */
    @SerializedName("Step")
    private List<TaskStepEntity> Step;

    /**
     * TaskID and the other int fields (GaoBeans, CharacterReward, Platform, AppMark) read 0 when
     * their key is absent, so a sent 0 and a missing key look the same.
     */
    @SerializedName("TaskID")
    private int TaskID;

    @SerializedName("TaskTitle")
    private String TaskTitle;

    @SerializedName("Icon")
    private String Icon;

    @SerializedName("TaskReward")
    private String TaskReward;

    @SerializedName("Conditions")
    private String Conditions;

    @SerializedName("TaskNature")
    private String TaskNature;

    @SerializedName("GaoBeans")
    private int GaoBeans;

    @SerializedName("CharacterReward")
    private int CharacterReward;

    @SerializedName("Platform")
    private int Platform;

    @SerializedName("AppMark")
    private int AppMark;

    /**
     * AppUrl and PackName are kept as raw Strings; nothing here checks them as a URL or a package
     * name.
     */
    @SerializedName("AppUrl")
    private String AppUrl;

    @SerializedName("PackName")
    private String PackName;

    public String getTaskEndTime() {
        return TaskEndTime;
    }

    public void setTaskEndTime(String taskEndTime) {
        TaskEndTime = taskEndTime;
    }

    public List<TaskStepEntity> getStep() {
        return Step;
    }

    public void setStep(List<TaskStepEntity> step) {
        Step = step;
    }

    public int getTaskID() {
        return TaskID;
    }

    public void setTaskID(int taskID) {
        TaskID = taskID;
    }

    public String getTaskTitle() {
        return TaskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        TaskTitle = taskTitle;
    }

    public String getIcon() {
        return Icon;
    }

    public void setIcon(String icon) {
        Icon = icon;
    }

    public String getTaskReward() {
        return TaskReward;
    }

    public void setTaskReward(String taskReward) {
        TaskReward = taskReward;
    }

    public String getConditions() {
        return Conditions;
    }

    public void setConditions(String conditions) {
        Conditions = conditions;
    }

    public String getTaskNature() {
        return TaskNature;
    }

    public void setTaskNature(String taskNature) {
        TaskNature = taskNature;
    }

    public int getGaoBeans() {
        return GaoBeans;
    }

    public void setGaoBeans(int gaoBeans) {
        GaoBeans = gaoBeans;
    }

    public int getCharacterReward() {
        return CharacterReward;
    }

    public void setCharacterReward(int characterReward) {
        CharacterReward = characterReward;
    }

    public int getPlatform() {
        return Platform;
    }

    public void setPlatform(int platform) {
        Platform = platform;
    }

    public int getAppMark() {
        return AppMark;
    }

    public void setAppMark(int appMark) {
        AppMark = appMark;
    }

    public String getAppUrl() {
        return AppUrl;
    }

    public void setAppUrl(String appUrl) {
        AppUrl = appUrl;
    }

    public String getPackName() {
        return PackName;
    }

    public void setPackName(String packName) {
        PackName = packName;
    }
}
