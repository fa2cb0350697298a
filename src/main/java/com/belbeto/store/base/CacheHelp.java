/*
 * Holds login state in a lazily created singleton. setData keeps the user in memory, writes it as
 * JSON to SpUtils and builds the header map handed to ApiConfig.setHeads. getUser reloads the user
 * from SpUtils when the memory copy is null, so getToken and getShopId keep working after a
 * restart. The login flag, the user JSON and the aliOss value use separate SpUtils keys, and
 * destroyStatic removes all three and nulls the user. Shop info lives only in memory.
 */
package com.belbeto.store.base;

import android.text.TextUtils;

import com.belbeto.store.login.UserInfo;
import com.belbeto.store.manage.entity.ShopInfo;
import com.vallevan.baselib.http.utils.ApiConfig;

import app.toast.AppInfoUtil;
import app.toast.JsonUtils;
import app.toast.NetworkUtils;
import app.toast.SpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Process-wide cache of login data, backed by SpUtils so that values survive a restart.
 */
public class CacheHelp {

    private CacheHelp() {}

    /**
     * The holder class is initialized on the first instance() call, so class loading creates
     * exactly one CacheHelp without explicit locking.
     */
    private static class LoginHelpHolder {
        private static final CacheHelp S_INSTANCE = new CacheHelp();
    }

    public static CacheHelp instance() {
        return LoginHelpHolder.S_INSTANCE;
    }

    private UserInfo userInfo;
    /**
     * Starts as an empty ShopInfo, so getShopInfo returns an object until setShopInfo replaces it.
     */
    private ShopInfo shopInfo = new ShopInfo();
    private String aliOss;
    private boolean isDebug;

    /**
     * userInfo must be non-null, since its token is read below; the headers are rebuilt on every
     * call, so values such as the network type reflect this moment.
     */
    public void setData(UserInfo userInfo) {
        this.userInfo = userInfo;
        SpUtils.putValue("user", JsonUtils.getInstance().toJson(userInfo));
        Map<String, String> map = new HashMap<>();
        // A null or empty token is sent as an empty header value rather than null.
        map.put("token", TextUtils.isEmpty(userInfo.getToken()) ? "" : userInfo.getToken());
        map.put("deviceId", AppInfoUtil.getDeviceId());
        map.put("appVersion", AppInfoUtil.getVersionName(NjApplication.getAppContext()));
        map.put("appVersionNo", AppInfoUtil.getVersionCode(NjApplication.getAppContext()) + "");
        map.put("deviceModel", AppInfoUtil.getDeviceModel());
        map.put("deviceFactory", AppInfoUtil.getDeviceFactory());
        map.put("osType", "Android OS");
        map.put("osVersion", AppInfoUtil.getOsVersion());
        map.put("channel", "default");
        map.put("netType", NetworkUtils.getNetworkType(NjApplication.getAppContext()));
        ApiConfig.setHeads(map);
    }

    public void destroyStatic() {
        userInfo = null;
        SpUtils.removeKey("isLogin");
        SpUtils.removeKey("user");
        SpUtils.removeKey("aliOss");
    }

    /**
     * Returns null only when memory holds no user and SpUtils has no stored JSON; the "" default
     * makes an absent key count as empty.
     */
    private UserInfo getUser() {
        if (userInfo != null) return userInfo;
        String user = (String) SpUtils.getValue("user", "");
        if (TextUtils.isEmpty(user)) {
            return null;
        }
        userInfo = JsonUtils.getInstance().fromJson(user, UserInfo.class);
        return userInfo;
    }

    public String getToken() {
        // The second getUser call returns the copy cached by the first, so it reads SpUtils at
        // most once.
        if (getUser() != null) return getUser().getToken();
        else return "";
    }

    public String getShopId() {
        // Expects the stored user to carry a login VIP object; with no user at all it returns "".
        if (getUser() != null) return getUser().getLoginVipVo().getShopId();
        else return "";
    }

    public ShopInfo getShopInfo() {
        return shopInfo;
    }

    public void setShopInfo(ShopInfo shopInfo) {
        this.shopInfo = shopInfo;
    }

    public String getAliOss() {
        // Reads SpUtils only while the in-memory value is null or empty.
        if (TextUtils.isEmpty(aliOss)) aliOss = (String) SpUtils.getValue("aliOss", "");
        return aliOss;
    }

    public void setAliOss(String aliOss) {
        SpUtils.putValue("aliOss", aliOss);
        this.aliOss = aliOss;
    }

    public boolean isDebug() {
        return isDebug;
    }

    public boolean isLogin() {
        // The default false means a fresh install reports not logged in; setLogin sets the flag
        // and destroyStatic removes it.
        return (Boolean) SpUtils.getValue("isLogin", false);
    }

    public void setLogin() {
        SpUtils.putValue("isLogin", true);
    }

    /**
     * Shared key names and request codes used by other screens, kept here so both sides of a
     * message or result use the same value.
     */
    public final static String KEY_REFRESH = "refresh";
    public final static String KEY_UPDATE_UNAUDITED_PAST_MASTER_NUM = "facilitate_pastmaster_unaudit";
    public final static String KEY_UPDATE_AUDITED_PAST_MASTER_NUM = "facilitate_pastmaster_audited";
    public final static String KEY_FINISH_REFRESH_FACILITATE = "facilitate_finish_refresh";
    public final static String KEY_FINISH_REFRESH_DELIVERY_MAN = "delivery_man_finish_refresh";
    //oss地址、oss bucket
    public final static String OSS_BK = "nijia-pro-bucket";
    public final static String OSS_ED = "https://oss.store.example";
    //camera
    public static final int TAKE_PHOTO_TAG = 101;
    public static final int OPEN_ALBUM_TAG = 102;
    public static final String SHOOT_RESULT = "shoot";
    public static final int SHOOT_RESULT_CODE = 104;
    public static final int MAP_REQUEST_CODE = 103;
    public static final String MAP_RESULT = "amap";
    public static final int MAP_RESULT_CODE = 104;
}
