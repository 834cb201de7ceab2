package com.syralor.tafang;

public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("false");
  public static final String APPLICATION_ID = "com.mylx.quick2";
  public static final String BUILD_TYPE = "release";
  public static final String VERSION_NAME = "0.1.8";
  public static final int VERSION_CODE = 1008;
}
