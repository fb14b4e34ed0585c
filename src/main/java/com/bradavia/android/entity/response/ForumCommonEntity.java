package com.bradavia.android.entity.response;

/**
 * 帖子的公共类型，本身没有元素
 */
public class ForumCommonEntity {

}
