package com.bradavia.android.entity.response;

/**
 * A comment on an activity ("comlist").
 */
public class CommentRespEntity {
}
