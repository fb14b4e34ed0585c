package com.renrelix.android.appforgao7;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.renrelix.android.appforgao7";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "mumayi";
  public static final int VERSION_CODE = 213;
  public static final String VERSION_NAME = "2.1";
}
