/*
 * Reads version data either for the running app from PackageManager or for an APK file via
 * getPackageArchiveInfo. The archive getters return -1 or null when no info is read. The
 * running-app getters dereference getPackageInfo's result directly, so a null from a failed lookup
 * surfaces as a NullPointerException.
 */
package app.toast;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.File;

public class PackageUtils {
    public static PackageInfo getPackageInfo(Context context) {
        PackageInfo packageInfo = null;
        try {
            packageInfo = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), PackageManager.GET_CONFIGURATIONS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return packageInfo;
    }

    /**
     * 获取未安装的Apk信息
     *
     * @param context
     * @param apkFile
     */
    @SuppressWarnings("deprecation")
    public static PackageInfo getArchivePackageInfo(Context context, File apkFile) {
        // A missing file returns null without asking PackageManager.
        if (apkFile.exists()) {
            String path = apkFile.getAbsolutePath();
            return context.getPackageManager().getPackageArchiveInfo(path,
                    PackageManager.GET_ACTIVITIES);
        }
        return null;
    }

    public static int getVersionCode(Context context) {
        return getPackageInfo(context).versionCode;
    }

    public static int getArchiveVersionCode(Context context, File apkFile) {
        PackageInfo apkInfo = getArchivePackageInfo(context, apkFile);
        if(apkInfo != null){
            return apkInfo.versionCode;
        }
        // -1 signals that no PackageInfo could be read for the file.
        return -1;
    }

    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    public static String getArchiveVersionName(Context context, File apkFile) {
        PackageInfo apkInfo = getArchivePackageInfo(context, apkFile);
        if(apkInfo != null){
            return apkInfo.versionName;
        }
        return null;
    }
}
