package com.bradavia.android.entity.response;

/**
 * A user who liked an activity ("userlist").
 */
public class ActivityZanListRespEntity {
}
