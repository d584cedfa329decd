package za.co.zenlarel.zenlarel;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "za.co.zenlarel.zenlarel";
  public static final String BUILD_TYPE = "release";
  public static final String FIREBASE_PROJECT_ID = "YOUR_FIREBASE_PROJECT_ID";
  public static final String FIREBASE_APP_KEY = "YOUR_FIREBASE_API_KEY";
  public static final String FIREBASE_APP_ID = "YOUR_FIREBASE_APP_ID";
}
