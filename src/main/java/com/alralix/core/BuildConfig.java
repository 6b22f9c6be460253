package com.alralix.core;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.alralix.core";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 1;
  public static final String VERSION_NAME = "1.0.0";
  public static final String AHS_VERSION = "1.1";
  public static final String APP_NAME = "core";
  public static final String PLATFORM = "YMCore";
  public static final String WEB_SERVICE_VERSION = "2.1";
}
