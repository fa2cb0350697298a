/*
 * Holds server and H5 page addresses and third-party settings as static fields. HTTP_BASE_URL_PLAY
 * and HTTP_BASE_URL_PAY copy HTTP_BASE_URL once, when the class initializes. Every agreement and
 * page constant is likewise built from H5_BASE_URL at that moment. So each setter below changes
 * only the field it assigns, and nothing derived from it.
 */
package com.belbeto.store.network;

import app.core.AppConfig;

/**
 * 功    能：服务器地址与第三方配置
 * 接口地址取自构建配置 AppConfig，系统属性 store.base.url 可改指其它服务器（如本机），
 * play、pay 接口与之相同；H5 与协议页面地址取自 AppConfig，系统属性 store.h5.url 可改指本机。
 */
public class VarConfig {

    /**
     * 3 为正式环境，登录页不可切换环境
     */
    public static int IS_DEBUG = 3;

    /**
     * The system property is read once, at class initialization; setting it later has no effect,
     * and only setHttpBaseUrl can change this value afterwards.
     */
    public static String HTTP_BASE_URL = System.getProperty("store.base.url", AppConfig.API_BASE_URL);
    /**
     * A copy taken at class initialization; setHttpBaseUrl later leaves it and the pay address
     * unchanged.
     */
    public static String HTTP_BASE_URL_PLAY = HTTP_BASE_URL;
    public static String HTTP_BASE_URL_PAY = HTTP_BASE_URL;

    // H5 页面地址，路径直接拼接在后面，不以 / 结尾
    public static String H5_BASE_URL = System.getProperty("store.h5.url", AppConfig.H5_PROD_URL);
    /**
     * Unlike H5_BASE_URL, this address has no system property override.
     */
    public static String H5_SHOP_BASE_URL = AppConfig.H5_SHOP_URL;

    // 协议
    public static final String AGREEMENT_PRIVACY = H5_BASE_URL + "/agreement/privacy";
    /**
     * Like each page constant here, it is final and fixed from H5_BASE_URL at class
     * initialization, so setH5BaseUrl does not rebuild it.
     */
    public static final String AGREEMENT_COOPERATION = H5_BASE_URL + "/agreement/cooperation";
    public static final String AGREEMENT_BANK = H5_BASE_URL + "/agreement/bank";
    public static final String AGREEMENT_BANK_CLAUSE = H5_BASE_URL + "/agreement/bankClause";
    public static final String AGREEMENT_SHOP_BUSINESS = H5_BASE_URL + "/agreement/shopBusiness";
    public static final String AGREEMENT_SHOP_INSURANCE = H5_BASE_URL + "/agreement/shopInsurance";
    public static final String AGREEMENT_LIVE_AUTHORIZATION = H5_BASE_URL + "/agreement/liveAuthorization";
    public static final String AGREEMENT_SERVICE_EXPLAIN = H5_BASE_URL + "/agreement/serviceExplain";
    public static final String AGREEMENT_SERVICE_NOTES = H5_BASE_URL + "/agreement/serviceNotes";
    public static final String AGREEMENT_SERVICE_PLAYS = H5_BASE_URL + "/agreement/servicePlays";
    public static final String AGREEMENT_ASSOCIATED_ACCOUNT = H5_BASE_URL + "/agreement/associatedAccount";

    // 匹配规则，后面直接拼接 &token=
    public static final String MARCH_RULE = H5_BASE_URL + "/matchRule?from=shop";
    // 场地活动
    public static final String SITE_ACT_WEB_URL = H5_BASE_URL + "/siteAct";

    // 极光推送别名前缀
    public static final String JG_PUSH_ALIAS = AppConfig.SHOP_PREFIX;

    // 微信，真实的 AppID 与小程序原始 ID 不在代码中
    public static final String WECHAT_APP_ID = "wx_app_id";
    public static final String WECHAT_MINI_PROGRAM_NAME_STORE = "gh_store";
    public static final String WECHAT_MINI_PROGRAM_NAME_VIP = "gh_vip";
    // 0 正式版 1 开发版 2 体验版
    public static final int WECHAT_MINI_PROGRAM_TYPE = 0;

    /**
     * Changes HTTP_BASE_URL only; the play and pay addresses keep the value read at class
     * initialization.
     */
    public static void setHttpBaseUrl(String httpBaseUrl) {
        HTTP_BASE_URL = httpBaseUrl;
    }

    /**
     * Later reads of H5_BASE_URL see the new value, but the final agreement and page constants
     * keep the old one.
     */
    public static void setH5BaseUrl(String h5BaseUrl) {
        H5_BASE_URL = h5BaseUrl;
    }

    /**
     * Replaces the shop H5 address that came from AppConfig; no other field depends on it.
     */
    public static void setH5ShopBaseUrl(String h5ShopBaseUrl) {
        H5_SHOP_BASE_URL = h5ShopBaseUrl;
    }
}
