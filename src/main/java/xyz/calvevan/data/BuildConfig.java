package xyz.calvevan.data;

public final class BuildConfig {
  // The highest content level (dto2 ContentLevel) this build can show: REVIEW_IRT.
  public static final int CONTENT_VERSION = 8;
}
