/*
 * One step of a task, filled by Gson inside TaskDetailRespEntity's step list from the keys
 * "StepName" and "StepIcon". Both stay Strings and are null when absent.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

/**
 * @Description: 任务步骤
 */
public class TaskStepEntity  {

    @SerializedName("StepName")
    private String StepName;

    @SerializedName("StepIcon")
    private String StepIcon;

    public String getStepName() {
        return StepName;
    }

    public void setStepName(String stepName) {
        StepName = stepName;
    }

    public String getStepIcon() {
        return StepIcon;
    }

    public void setStepIcon(String stepIcon) {
        StepIcon = stepIcon;
    }

}
