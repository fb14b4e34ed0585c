/*
 * Response wrapper that maps the Data key to a ForumDebateCommentDataEntity, on top of the fields
 * inherited from BaseRespEntity.
 */
package com.bradavia.android.entity.response;

import com.google.gson.annotations.SerializedName;

/**
 * 论坛PK评论响应实体
 */
public class ForumDebateCommentRespEntity extends BaseRespEntity {

    @SerializedName("Data")
    private ForumDebateCommentDataEntity debateCommentDataEntity;

    /**
     * A caller reaching the comment goes through this getter and then getComment, and either step
     * can return null.
     */
    public ForumDebateCommentDataEntity getDebateCommentDataEntity() {
        return debateCommentDataEntity;
    }

    public void setDebateCommentDataEntity(
            ForumDebateCommentDataEntity debateCommentDataEntity) {
        this.debateCommentDataEntity = debateCommentDataEntity;
    }

}
