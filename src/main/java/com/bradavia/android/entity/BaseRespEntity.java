package com.bradavia.android.entity;

/**
 * The same response result as com.bradavia.android.entity.response.BaseRespEntity, under the
 * name that the callers in this package's importers use.
 */
public class BaseRespEntity extends com.bradavia.android.entity.response.BaseRespEntity {
}
