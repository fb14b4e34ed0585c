package com.bradavia.android.entity.response;

/**
 * A forum tab ("forumList").
 */
public class HomeTabRespEntity {
}
