/*
 * Static, process-wide network settings: base URLs read from VarConfig, fixed status codes, a
 * timeout and a broadcast action string, plus mutable request headers. Headers are null until
 * setHeads is called, and getToken reads the "token" entry from them. Every field is static, so
 * whatever setHeads stores is seen by all callers at once.
 */
package com.vallevan.baselib.http.utils;

import com.belbeto.store.network.VarConfig;

import java.util.Map;

import app.http.client.DialogConfig;
import app.http.client.LoadingDialogConfig;

/**
 * 功    能：网络请求的全局配置
 * 地址取自 VarConfig；请求头在登录后由 setHeads 写入
 */
public class ApiConfig {

    /**
     * Compared by BaseResponseEntity.success against the code field of each reply.
     */
    private static final int SUCCEED_CODE = 200;
    /**
     * 登录信息失效
     */
    private static final int INVALIDATE_TOKEN = 402;
    /**
     * 15 * 1000 gives 15000.
     */
    private static final int DEFAULT_TIMEOUT = 15 * 1000;
    private static final String QUIT_BROADCAST_RECEIVER_FILTER = "com.belbeto.store.quit_app";

    /**
     * setHeads stores the caller's map reference as is, so later changes the caller makes to that
     * map show up here and in getToken.
     */
    private static Map<String, String> heads;
    private static boolean openHttps = false;
    private static boolean openCookies = true;
    /**
     * One shared instance for the whole process; every caller of getSslSocketConfigure gets this
     * same object.
     */
    private static SslSocketConfigure sslSocketConfigure = new SslSocketConfigure();
    private static LoadingDialogConfig loadView;
    private static DialogConfig hintView;

    public static String getBaseUrl() {
        return VarConfig.HTTP_BASE_URL;
    }

    public static String getPlayUrl() {
        return VarConfig.HTTP_BASE_URL_PLAY;
    }

    public static String getPayUrl() {
        return VarConfig.HTTP_BASE_URL_PAY;
    }

    public static int getSucceedCode() {
        return SUCCEED_CODE;
    }

    public static int getInvalidateToken() {
        return INVALIDATE_TOKEN;
    }

    public static int getDefaultTimeout() {
        return DEFAULT_TIMEOUT;
    }

    public static String getQuitBroadcastReceiverFilter() {
        return QUIT_BROADCAST_RECEIVER_FILTER;
    }

    public static Map<String, String> getHeads() {
        return heads;
    }

    public static void setHeads(Map<String, String> heads) {
        ApiConfig.heads = heads;
    }

    public static String getToken() {
        // Returns null before setHeads has been called, and also when the map has no "token" key.
        return heads == null ? null : heads.get("token");
    }

    public static boolean getOpenHttps() {
        return openHttps;
    }

    public static boolean getOpenCookies() {
        return openCookies;
    }

    public static SslSocketConfigure getSslSocketConfigure() {
        return sslSocketConfigure;
    }

    public static LoadingDialogConfig getLoadView() {
        return loadView;
    }

    public static DialogConfig getHintView() {
        return hintView;
    }
}
