/*
 * Response wrapper whose Data key Gson reads into a ForumClassDataEntity, next to the fields
 * inherited from BaseRespEntity. getForumClassData returns null when the response carries no Data.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

/**
 * 论坛板块响应实体
 */
public class ForumClassRespEntity extends BaseRespEntity {

    @SerializedName("Data")
    private ForumClassDataEntity forumClassData;

    public ForumClassDataEntity getForumClassData() {
        return forumClassData;
    }

    public void setForumClassData(ForumClassDataEntity forumClassData) {
        this.forumClassData = forumClassData;
    }
}
