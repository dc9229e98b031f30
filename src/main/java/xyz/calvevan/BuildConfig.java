package xyz.calvevan;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "xyz.calvevan";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 170;

  public static final String VERSION_NAME = "2.70";

  public static final String API_URL = "https://api.learning-app.example";
}
