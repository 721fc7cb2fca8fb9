package com.cyriro.hghkf;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.cyriro.hghkf";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final String VERSION_NAME = "25.12.18";
    public static final int VERSION_CODE = 38;

}
