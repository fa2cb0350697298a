/*
 * Turns the active connection into a short label for the netType header: no connection, Wi-Fi, or
 * a mobile generation read from the network subtype.
 */
package app.toast;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * 网络类型，用于请求头 netType
 */
public class NetworkUtils {

    /**
     * 返回 "WIFI"、"2G"/"3G"/"4G"/"5G"、"MOBILE" 或无网络时的 "NONE"
     */
    @SuppressWarnings("deprecation")
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // A missing ConnectivityManager, no active network, or an active network that is not
        // connected all give NONE.
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return "WIFI";
        }
        // Connections that are neither Wi-Fi nor mobile, such as Ethernet, are also labelled
        // MOBILE.
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return "MOBILE";
        }
        // Subtypes are grouped by generation: HSPA+ counts as 3G, LTE as 4G and NR as 5G.
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            // Any subtype not listed, including NETWORK_TYPE_UNKNOWN, falls back to the generic
            // MOBILE label.
            default:
                return "MOBILE";
        }
    }
}
