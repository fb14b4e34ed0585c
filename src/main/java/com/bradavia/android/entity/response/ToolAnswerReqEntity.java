package com.bradavia.android.entity.response;

/**
 * Request of the answer tool.
 */
public class ToolAnswerReqEntity {
}
