package com.tallavik.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.tallavik.app";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 269;
  public static final String VERSION_NAME = "1.6.5";
  public static final String DOWNLOADS_PAGE = "https://vendor.example/tallavik.html";
  public static final String LICENCE_PUBLIC_KEY = "4PNl+N+tpk5aD94fCQMbaS1anEL3aYa3D14w13c3TQ8=";
  public static final String SUPPORT_CONTACT = "info@vendor.example";
  public static final String UPDATE_PUBLIC_KEY = "N30/qKK0yAszgDwt2T9XvxbBucCHDG7wxUpOoyQqIPk=";
  public static final String UPDATE_SITE = "https://downloads.vendor.example/tallavik/";
}
