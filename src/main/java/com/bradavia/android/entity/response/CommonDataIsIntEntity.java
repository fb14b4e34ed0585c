package com.bradavia.android.entity.response;

/**
 * A response whose Data is a number; callers read only the result.
 */
public class CommonDataIsIntEntity extends BaseRespEntity {
}
