/*
 * Compile-time build constants: a debug flag, the application id, build type, version code and
 * name with a boxed major and minor split, a shop prefix, and the base URLs for web pages and the
 * API.
 */
package app.core;

public final class AppConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.belbeto.store";
  public static final String BUILD_TYPE = "release";
  public static final int VERSION_CODE = 30001;
  public static final String VERSION_NAME = "3.0.1";
  public static final String SHOP_PREFIX = "shop_prod_";
  public static final String H5_SHOP_URL = "https://h5.store.example/shop";
  public static final String H5_PROD_URL = "https://h5.store.example/prod/#";
  public static final String API_BASE_URL = "https://apis.store.example/";
  public static final Integer MAJOR_VERSION = 3;
  public static final Integer MINOR_VERSION = 0;
}
