package xyz.calvevan.app;

public final class BuildConfig {
  public static final boolean DEBUG = false;

  public static final String APPLICATION_ID = "xyz.calvevan";

  public static final String BUILD_TYPE = "release";

  public static final int VERSION_CODE = 405;

  public static final String VERSION_NAME = "4.0.5";

  public static final String API_URL = "https://api.v2.example";
}
