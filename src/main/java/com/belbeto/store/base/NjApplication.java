/*
 * Application subclass that keeps static handles to itself and its application context and
 * prepares AppContext and SpUtils on every start. The rest of start-up goes through four public
 * static init methods. Those methods read context and application, so they only work after
 * onCreate has set both fields.
 */
package com.belbeto.store.base;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.services.core.ServiceSettings;
import com.blankj.utilcode.util.Utils;
import com.vallevan.baselib.http.utils.ApiConfig;

import app.account.AppSession;
import app.common.util.AppContext;
import app.toast.SpUtils;

import cn.jpush.android.api.JPushInterface;

/**
 * 功能：Application
 * 启动时只准备上下文和本地存储；读取设备信息、定位、推送等第三方初始化要等用户同意隐私协议后
 * （OpenActivity 里同意时调用，或已同意过时在这里直接调用）才执行。
 */
public class NjApplication extends Application {

    @SuppressLint("StaticFieldLeak")
    private static Context context;
    private static Application application;

    @Override
    public void onCreate() {
        super.onCreate();
        application = this;
        context = getApplicationContext();
        AppContext.init(this);
        // SpUtils must be ready before the agreement flag is read on the next line.
        SpUtils.init(this);
        // 已同意过隐私协议：不再等 OpenActivity，直接初始化
        if ((Boolean) SpUtils.getValue("agreement_agree", false)) {
            initCore();
            initServices();
            initLibraries();
            initThirdParty();
        }
    }

    public static Context getContext() {
        return context;
    }

    /**
     * Returns the same field as getContext; both give the application context, not an Activity.
     */
    public static Context getAppContext() {
        return context;
    }

    /**
     * 请求头：登录用户的 token 和设备信息（设备标识只在同意协议后读取）
     */
    public static void initCore() {
        ApiConfig.setHeads(AppSession.getInstance().getHeaders());
    }

    /**
     * 高德定位与搜索：同意隐私协议后才能创建定位客户端和发起搜索
     */
    public static void initServices() {
        AMapLocationClient.updatePrivacyShow(context, true, true);
        AMapLocationClient.updatePrivacyAgree(context, true);
        ServiceSettings.updatePrivacyShow(context, true, true);
        ServiceSettings.updatePrivacyAgree(context, true);
    }

    /**
     * 工具库（utilcode 的 Toast、Span、Keyboard 等需要 Application）
     */
    public static void initLibraries() {
        Utils.init(application);
    }

    /**
     * 第三方 SDK：极光推送
     */
    public static void initThirdParty() {
        initJPush();
    }

    public static void initJPush() {
        JPushInterface.init(context);
    }
}
