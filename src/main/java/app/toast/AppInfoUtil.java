/*
 * Collects app and device values used in request headers. Each value is read on demand from
 * Settings, Build, the package manager or PackageUtils, and nothing is cached. Only getDeviceId
 * uses the global context; the other methods take a context from the caller.
 */
package app.toast;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;
import android.provider.Settings;

import app.common.util.AppContext;

/**
 * 应用与设备信息，用于请求头
 */
public class AppInfoUtil {

    /**
     * ANDROID_ID，读取前 AppContext 必须已初始化
     */
    public static String getDeviceId() {
        String id = Settings.Secure.getString(AppContext.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
        // A missing ANDROID_ID comes back as an empty string, never null.
        return id == null ? "" : id;
    }

    public static String getVersionName(Context context) {
        return PackageUtils.getVersionName(context);
    }

    public static int getVersionCode(Context context) {
        return PackageUtils.getVersionCode(context);
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getDeviceFactory() {
        return Build.MANUFACTURER;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    /**
     * 启动页 Activity 的类名，找不到时返回 null
     */
    public static String getLaunchActivityName(Context context) {
        // The same query the home screen makes for launcher entries, limited to this app's
        // package.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setPackage(context.getPackageName());
        // Returns the first resolved activity. If nothing resolves, the loop does not run and null
        // is returned.
        for (ResolveInfo info : context.getPackageManager().queryIntentActivities(intent, 0)) {
            return info.activityInfo.name;
        }
        return null;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        try {
            // Looks the package up by name with no extra flags; a NameNotFoundException means it
            // is not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
