package jp.ralralia.network;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "jp.ralralia.network";
  public static final boolean IS_LABS = false;
  public static final String BUILD_TYPE = "release";
}
