package com.altevia.miaofen;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.altevia.miaofen";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 100;
  public static final String VERSION_NAME = "1.0.0";
  // Fields from build type: release
  public static final String BASE_SERVER = "miaofen-app";
  public static final String BASE_URL = "https://api.example/";
  public static final String CVSVersionCode = "21314";
}
