package com.fenneza.hdwallpapersbycategory;

public final class BuildConfig {
    public static final
    String BUILD_TYPE = "release";
    public static final
    boolean DEBUG = false;
    public static final
    String FLAVOR = "wallpapers_birds_on_wallpapers";
    public static final
    int VERSION_CODE = 20101;
    public static final
    String VERSION_NAME = "2.1.1";
    public static final
    String APPLICATION_ID = "com.ixvovan.birds_on_wallpapers";
}
