package com.brarerix.esp;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.brarerix.esp";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 88;
  public static final String VERSION_NAME = "3.5.9";
}
