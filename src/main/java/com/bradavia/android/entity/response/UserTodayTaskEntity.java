/*
 * One task entry in the UserTaskEntity lists, filled by Gson from camelCase keys and marked
 * Serializable for Java object serialization. Title, prize, deadline and type stay Strings.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserTodayTaskEntity implements Serializable {

	/**
	 * Java serialization compares this number between writer and reader. If the two differ,
	 * reading throws InvalidClassException, so changing it invalidates stored streams.
	 */
	private static final long serialVersionUID = 8103081925084295118L;
	
	@SerializedName("taskId")
    private int taskId;

    @SerializedName("taskTitle")
    private String taskTitle;

    @SerializedName("finishNum")
    private int finishNum;

    @SerializedName("taskPrize")
    private String taskPrize;

    /**
     * The JSON key is "endTime" but the field and accessors say deadline. The value is kept as
     * text, not parsed as a date.
     */
    @SerializedName("endTime")
    private String deadline;
    
    /**
     * A missing "taskHadFinish" key leaves false, which cannot be told apart from an explicit
     * false.
     */
    @SerializedName("taskHadFinish")
    private boolean taskHadFinish;
    
    @SerializedName("taskType")
    private String taskType;
    
    public String getDeadline() {
        return deadline;
    }

    public void setDeadline(String deadline) {
        this.deadline = deadline;
    }

    public int getFinishNum() {
        return finishNum;
    }

    public void setFinishNum(int finishNum) {
        this.finishNum = finishNum;
    }

    public int getTaskId() {
        return taskId;
    }

    public void setTaskId(int taskId) {
        this.taskId = taskId;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public String getTaskPrize() {
        return taskPrize;
    }

    public void setTaskPrize(String taskPrize) {
        this.taskPrize = taskPrize;
    }

	public boolean isTaskHadFinish() {
		return taskHadFinish;
	}

	public void setTaskHadFinish(boolean taskHadFinish) {
		this.taskHadFinish = taskHadFinish;
	}

	public String getTaskType() {
		return taskType;
	}

	public void setTaskType(String taskType) {
		this.taskType = taskType;
	}
    
}
