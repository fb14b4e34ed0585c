package com.bradavia.android.entity.response;

/**
 * The advert of a forum plate.
 */
public class ForumAdEntity {
}
