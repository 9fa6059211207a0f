package com.draleza.project;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.draleza.serversforminecraftpe";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "servers";
  public static final int VERSION_CODE = 36;
  public static final String VERSION_NAME = "1.3.5";
  public static final String B2_APP_KEY = "YOUR_B2_APP_KEY";
  public static final String B2_KEY_ID = "YOUR_B2_KEY_ID";
}
