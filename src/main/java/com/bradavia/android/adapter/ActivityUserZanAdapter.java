package com.bradavia.android.adapter;

/**
 * Adapter of the users who liked an activity. The activity detail screens only declare a field of
 * this type; nothing creates one or reads the liked users' fields, so it holds nothing.
 */
public class ActivityUserZanAdapter {
}
