package com.bradavia.android.entity.response;

/**
 * A welfare page advert.
 */
public class FuliAdvEntity {
}
