package com.bradavia.android.entity.response;

/**
 * Data of PlateRespEntity.
 */
public class PlateDataEntity {
}
