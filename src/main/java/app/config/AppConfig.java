/*
 * Build-wide constants: debugging switched off, a package name and a release build type.
 */
package app.config;

public final class AppConfig {

    public static final boolean DEBUG = false;
    public static final String PACKAGE_NAME="com.vallevan.baselib";
    public static final String BUILD_TYPE="release";

}
