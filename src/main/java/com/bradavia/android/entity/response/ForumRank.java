package com.bradavia.android.entity.response;

/**
 * The rank of a forum plate ("rank").
 */
public class ForumRank {
}
