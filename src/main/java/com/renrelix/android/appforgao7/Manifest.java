package com.renrelix.android.appforgao7;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class Manifest {
  /**
   * Generated from the app manifest; holds the full permission name as a string.
   */
  public static final class permission {
    public static final String JPUSH_MESSAGE="com.renrelix.android.appforgao7.permission.JPUSH_MESSAGE";
  }
}
