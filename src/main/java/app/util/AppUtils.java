/*
 * Static Android helpers for dialing, reading the app's version, caching a channel list as JSON in
 * preferences, masking names, and limiting repeated clicks. `isFastClick` keeps the only mutable
 * state, the time of its previous call. `saveChannels` and `getCachedChannels` share the
 * preference key "Channels", so a read returns what the last save wrote.
 */
package app.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import com.belbeto.store.manage.entity.ChannelBean;

import app.toast.JsonUtils;
import app.toast.Logger;
import app.toast.SpUtils;

import com.google.gson.reflect.TypeToken;
import com.jakewharton.rxbinding4.view.RxView;

import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;

import kotlin.Unit;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AppUtils {

    private static final int CLICK_INTERVAL_MS = 2000;

    /**
     * Milliseconds since the epoch at the previous `isFastClick` call. It starts at 0, so the
     * first call always returns true.
     */
    private static long lastClickTime;

    /**
     * `ACTION_DIAL` opens the dialer with the number filled in but does not place the call. A null
     * or empty number returns before any activity is started.
     */
    public static void dialPhone(Context mContext, String phoneNum) {
        if (TextUtils.isEmpty(phoneNum)) return;
        Intent intent = new Intent(Intent.ACTION_DIAL);
        intent.setData(Uri.parse("tel:" + phoneNum));
        mContext.startActivity(intent);
    }

    /**
     * Uses `getLongVersionCode` on API 28 and later and the older int field below that. Any
     * failure is swallowed and yields "0".
     */
    public static String getVersionCode(Context context) {
        long versionCode = 0;
        try {
            PackageInfo pi = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                versionCode = pi.getLongVersionCode();
            } else {
                versionCode = pi.versionCode;
            }
        } catch (Exception e) {
        }
        return "" + versionCode;
    }


    /**
     * Returns null when the package lookup fails, so callers must handle null.
     */
    public static String getVersionName(Context context) {
        String versionName = null;

        try {
            versionName = context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }

        return versionName;
    }

    /**
     * Reads the JSON written by `saveChannels`. An empty string is passed to the parser when
     * nothing has been saved yet.
     */
    public static List<ChannelBean> getCachedChannels() {
        String json = (String) SpUtils.getValue("Channels", "");
        Type jsonType = new TypeToken<List<ChannelBean>>() {
        }.getType();
        //noinspection unchecked
        return (List<ChannelBean>) JsonUtils.getInstance().fromJsonToList(json, jsonType);
    }

    /**
     * 距上次点击是否已超过间隔时间
     */
    public static boolean isFastClick() {
        // Returns true when at least 2000 ms have passed since the previous call, e.g. calls at
        // 10000 and 11500 give false on the second. The stored time is updated on every call, so a
        // rejected call still restarts the interval.
        long time = System.currentTimeMillis();
        boolean flag = (time - lastClickTime) >= CLICK_INTERVAL_MS;
        Logger.logChunked("Click", "last:" + lastClickTime + "  curr:" + time);
        lastClickTime = time;
        return flag;
    }


    public static String maskName(String name) {
        return maskText(name, true);
    }

    /**
     * With `isHitName` true, the first and last characters are kept and the rest become stars:
     * "AB" -> "A*", "ABCD" -> "A**D". With false, only the last character is kept: "ABC" -> "**C".
     * Null, empty and one-character input is returned unchanged.
     */
    private static String maskText(String actualName, boolean isHitName) {
        if (TextUtils.isEmpty(actualName)) return actualName;
        if (isHitName) {
            if (actualName.length() > 1) {
                String firstName = actualName.substring(0, 1);
                String lastName = actualName.substring(actualName.length() - 1, actualName.length());
                if (actualName.length() == 2) {
                    actualName = firstName + "*";
                } else {
                    String xing = "";
                    for (int i = 1; i < actualName.length() - 1; i++) {
                        xing += "*";
                    }
                    actualName = firstName + xing + lastName;
                }
            }
        } else {
            if (actualName.length() > 1) {
                String lastName = actualName.substring(actualName.length() - 1, actualName.length());
                String xing = "";
                for (int i = 0; i < actualName.length() - 1; i++) {
                    xing += "*";
                }
                actualName = xing + lastName;
            }
        }
        return actualName;
    }

    /**
     * Relies on the package having a launcher activity. An installed package without one also
     * yields false.
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        return context.getPackageManager().getLaunchIntentForPackage(packageName) != null;
    }


    public static void setDebouncedClick(final View view, final View.OnClickListener listener) {
        // `throttleFirst` forwards the first click in each 500 ms window and drops the rest.
        // Clicks at 0, 200 and 600 ms fire the listener at 0 and 600 ms.
        RxView.clicks(view).throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Observer<Unit>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull Unit unit) {
                        listener.onClick(view);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public static void saveChannels(List<ChannelBean> channels) {
        SpUtils.putValue("Channels", JsonUtils.getInstance().toJson(channels));
    }

    /**
     * Null or empty text becomes "--".
     */
    public static String orDash(String text) {
        return TextUtils.isEmpty(text) ? "--" : text;
    }

    public static String orDefault(String text, String defText) {
        return TextUtils.isEmpty(text) ? defText : text;
    }

    public static String or(String text, String defText) {
        return orDefault(text, defText);
    }

    public static void setOnClick(final View view, final View.OnClickListener listener) {
        setDebouncedClick(view, listener);
    }

    /**
     * Delegates to `dialPhone`, so this only opens the dialer.
     */
    public static void callPhone(Context mContext, String phoneNum) {
        dialPhone(mContext, phoneNum);
    }

}
