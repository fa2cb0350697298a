/*
 * Holds process-wide session state: the logged-in user, shop data, chosen area, location, storage
 * host and a background flag. Some values live only in fields and some only in key-value storage
 * through SpUtils. Several are written to both and read lazily: the getter returns the field and,
 * while it is still null or empty, loads and parses the stored JSON or string. The user record
 * feeds the request headers, so setUser rebuilds the headers handed to ApiConfig. One instance is
 * shared through a holder class, and ActivityLifecycleTracker writes the background flag.
 */
package app.account;

import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.belbeto.store.base.NjApplication;
import com.belbeto.store.base.entity.AddressData;
import com.belbeto.store.location.entity.CityItem;
import com.belbeto.store.location.entity.FilterAreaBean;
import com.belbeto.store.login.UserInfo;
import com.belbeto.store.manage.entity.ShopInfo;
import com.belbeto.store.manage.entity.set.ShopSetInfo;
import com.belbeto.store.network.VarConfig;
import com.vallevan.baselib.http.utils.ApiConfig;

import app.core.AppConfig;
import app.jalratra.VodPlayerPool;
import app.toast.AppInfoUtil;
import app.toast.JsonUtils;
import app.toast.NetworkUtils;
import app.toast.SpUtils;

import java.util.HashMap;
import java.util.Map;

public class AppSession {

    public static final String MODIFY = "modify";
    public static final String RE_PUBLIC = "rePublic";
    public static final String PUBLIC = "public";
    public static final String SINGLE = "single";
    public static final String MUL = "mul";
    public static final int CODE_112 = 112;
    public static final int CODE_114 = 114;
    public static final int CODE_23333 = 23333;
    public static final int CODE_NEGATIVE_ONE = -1;
    public static final int CODE_NEGATIVE_TWO = -2;
    public static final String REFRESH = "refresh";
    public static final String PIN_REFRESH = "pin_refresh";
    public static final String EVENT_REFRESH = "event_refresh";
    public static final String FACILITATE_PASTMASTER_UNAUDIT = "facilitate_pastmaster_unaudit";
    public static final String FACILITATE_PASTMASTER_AUDITED = "facilitate_pastmaster_audited";
    public static final String FACILITATE_FINISH_REFRESH = "facilitate_finish_refresh";
    public static final String DELIVERY_MAN_FINISH_REFRESH = "delivery_man_finish_refresh";
    public static final String DELIVERY_MAN_STATISTICS_REFRESH = "delivery_man_statistics_refresh";
    public static final String DELIVERY_REFRESH_WITHDRAW = "delivery_refresh_withdraw";
    public static final String LIVE_CIRCLE_REFRESH = "live_circle_refresh";
    public static final String LIVE_CIRCLE_REFRESH_TAB = "live_circle_refresh_tab";
    public static final int CODE_101 = 101;
    public static final int CODE_102 = 102;
    public static final int CODE_103 = 103;
    public static final int CODE_104 = 104;
    /**
     * Same value as CODE_104, so the two cannot be told apart.
     */
    public static final int CODE_104_SECOND = 104;
    public static final int CODE_122 = 122;
    public static final String AMAP = "amap";
    public static final String SHOOT = "shoot";
    public static final String OSS_BUCKET = "demo-pro-bucket";
    public static final String OSS_URL = "https://oss.demo.example";

    /**
     * Mutable public static, seeded from AppConfig.MINOR_VERSION when the class loads.
     */
    public static int sCurrentState = AppConfig.MINOR_VERSION;

    private boolean background;

    private FilterAreaBean lifeAddress;
    private VodPlayerPool playerManager;

    private AddressData locationAddress;
    private String aliOss;
    private UserInfo loginUser;
    private UserInfo user;
    /**
     * Starts as an empty object, so getShopType and the type checks work before setShopInfo is
     * called.
     */
    private ShopInfo shopInfo = new ShopInfo();
    private ShopSetInfo shopSetInfo = new ShopSetInfo();
    private CityItem cityItem;

    private int insuranceStatus;
    /**
     * Zero until getDensity first reads the display metrics.
     */
    private float density;

    /**
     * Holder idiom: INSTANCE is built when this nested class is first initialised, on the first
     * getInstance call, and class initialisation runs only once.
     */
    public static class AppSessionHolder {

        private static final AppSession INSTANCE = new AppSession();

        private AppSessionHolder() {

        }

        public static AppSession get() {

            return INSTANCE;
        }
    }

    private AppSession() {
    }

    public static AppSession getInstance() {
        return AppSessionHolder.get();

    }

    public static AppSession get() {
        return getInstance();
    }

    /**
     * Checks memory first, then the JSON stored under "user". A missing record returns null
     * without caching, so later calls read storage again.
     */
    private UserInfo getCachedUser() {
        if (user != null)
            return user;

        String userString = (String) SpUtils.getValue("user", "");
        if (TextUtils.isEmpty(userString))
            return null;
        else {
            user = JsonUtils.getInstance().fromJson(userString, UserInfo.class);
            return user;
        }
    }

    /**
     * @return 从SP中获取数据；如果SP中没有保存该数据，则返回“false”
     */
    public boolean isLogin() {
        return (boolean) SpUtils.getValue("isLogin", false);
    }

    public boolean isUserTypeOne() {
        return shopInfo != null && shopInfo.getUserType() == 1;
    }

    public boolean isShopTypeThree() {
        return shopInfo != null && shopInfo.getShopType() == 3;
    }

    public void setAliOss(String aliOss) {
        SpUtils.putValue("aliOss", aliOss);
        this.aliOss = aliOss;
    }

    public void setBackground(boolean background) {
        this.background = background;
    }

    public void setUser(UserInfo user) {
        // this.user is set before getHeaders runs, because getToken reads it through
        // getCachedUser, so the headers carry the new token.
        this.user = user;
        SpUtils.putValue("user", JsonUtils.getInstance().toJson(user));
        ApiConfig.setHeads(getHeaders());
    }

    public void clearFirstStartFlag() {
        SpUtils.putValue("isFirstStartApp", false);
    }
    public void setInsuranceStatus(int insuranceStatus) {
        this.insuranceStatus = insuranceStatus;
    }



    public void setPreAlias(String alias) {
        SpUtils.putValue("jpush_pre_alias", alias);
    }

    public void setLifeAddress(FilterAreaBean lifeAddress) {
        SpUtils.putValue("life_address", JsonUtils.getInstance().toJson(lifeAddress));
        this.lifeAddress = lifeAddress;
    }

    public void setPlayerManager(VodPlayerPool playerManager) {
        this.playerManager = playerManager;
    }

    public void setLocationAddress(AddressData address) {
        // Kept only in memory, so it is gone once the process ends.
        locationAddress = address;

    }

    public void setLoggedIn() {
        // Only writes the flag. The user record is saved separately by setUser.
        SpUtils.putValue("isLogin", true);
    }

    public void setMobile(String mobile) {
        SpUtils.putValue("mobile", mobile);
    }

    public void setLoginUser(UserInfo loginUser) {
        this.loginUser = loginUser;
        // Stored under "login_user", apart from the "user" key that setUser and getToken use.
        SpUtils.putValue("login_user", JsonUtils.getInstance().toJson(loginUser));
    }

    public void setProductDraft(boolean productDraft) {
        SpUtils.putValue(AppConstants.KEY_PRODUCT_DRAFT, productDraft);

    }

    public void setShopInfo(ShopInfo shopInfo) {
        // Passing null makes getShopType throw, while isUserTypeOne, isShopTypeOne and
        // isShopTypeThree then return false.
        this.shopInfo = shopInfo;
    }

    public void setShopSetInfo(ShopSetInfo shopSetInfo) {
        this.shopSetInfo = shopSetInfo;
    }

    public void saveShopSetInfo(ShopSetInfo shopSetInfo) {
        // Same as setShopSetInfo: memory only, and nothing is written to storage.
        setShopSetInfo(shopSetInfo);
    }

    public void setCityItem(CityItem cityItem) {
        this.cityItem = cityItem;
    }

    public AddressData getDefaultAddress() {
        // Builds a new object with fixed values on each call.
        return new AddressData(24.493396, 118.194938,
                "福建省", "厦门市", "思明区", "示例商务中心", "示例路1号", "350200");
    }

    public void setDefaultArea() {
        // Goes through setLifeAddress, so the default area is also persisted and cached.
        setLifeAddress(new FilterAreaBean("350200", "厦门市", "厦门市", 2, 24.479833, 118.089425));
    }

    public void logout() {
        // Clears the cached user and the user, login flag and push alias keys. loginUser, mobile
        // and the shop fields keep their values.
        user = null;
        SpUtils.removeKey("user");
        SpUtils.removeKey("isLogin");
        SpUtils.removeKey(AppConstants.KEY_PUSH_ALIAS);
        //清楚推送
        JPushInterface.deleteAlias(NjApplication.getContext(), 1);
        JPushInterface.cleanTags(NjApplication.getContext(), 1);
    }

    /**
     * Image host: the same address as getAliOss.
     */
    public String getImageHost() {
        return getAliOss();
    }

    public String getBaseUrl() {
        return getAliOss();
    }

    public String getAliOss() {
        if (TextUtils.isEmpty(aliOss)) {
            // Loaded only while the field is null or empty. The default applies only if nothing
            // was stored.
            aliOss = (String) SpUtils.getValue("aliOss", "https://oss.demo.example/");
        }

        // Trims one character from a double-slash ending: "x//" becomes "x/" and "x///" becomes
        // "x//". A single trailing slash is kept.
        if (aliOss.endsWith("//")) {
            return aliOss.substring(0, aliOss.length() - 1);
        }

        return aliOss;
    }

    public int getDensity() {

        // A value below 1 counts as not loaded, so the initial 0 triggers the read. The cast
        // truncates, so 2.75 gives 2. A density of 0.75 is re-read on every call and returns 0.
        if (density < 1) {
            density = NjApplication.getContext().getResources().getDisplayMetrics().density;
        }

        return (int) density;
    }

    public Map<String, String> getHeaders() {
        // A new map is built on each call. With no user, the token header is an empty string.
        Map<String, String> headers = new HashMap<>();
        headers.put("token", getToken());
        headers.put("appCode", "2");
        headers.put("deviceId", AppInfoUtil.getDeviceId());
        headers.put("versionName", AppInfoUtil.getVersionName(NjApplication.getContext()));
        headers.put("versionCode", "" + AppInfoUtil.getVersionCode(NjApplication.getContext()));
        headers.put("deviceModel", AppInfoUtil.getDeviceModel());
        headers.put("deviceFactory", AppInfoUtil.getDeviceFactory());
        headers.put("clientType", "2");
        headers.put("osVersion", AppInfoUtil.getOsVersion());
        headers.put("channel", "default");
        headers.put("version", "v1.0.6");
        headers.put("netType", NetworkUtils.getNetworkType(NjApplication.getContext()));
        return headers;
    }

    public int getInsuranceStatus() {
        return insuranceStatus;
    }

    public String getPreAlias() {
        // Falls back to VarConfig.JG_PUSH_ALIAS when no alias was stored.
        return (String) SpUtils.getValue("jpush_pre_alias", VarConfig.JG_PUSH_ALIAS);
    }

    public String getMobile() {
        return (String) SpUtils.getValue("mobile", "");
    }

    public FilterAreaBean getLifeAddress() {
        if (lifeAddress == null) {
            String json = (String) SpUtils.getValue("life_address", "");
            // An empty stored value leaves the field null, so the next call reads storage again.
            if (!TextUtils.isEmpty(json)) {
                lifeAddress = JsonUtils.getInstance().fromJson(json, FilterAreaBean.class);
            }

        }
        return lifeAddress;
    }

    public VodPlayerPool getPlayerManager() {
        return playerManager;
    }

    public AddressData getLocationAddress() {
        return locationAddress;
    }

    @Deprecated
    public UserInfo getLoginUser() {
        if (loginUser != null)
            return loginUser;

        // Same lazy pattern as getCachedUser, over the "login_user" key.
        String user = (String) SpUtils.getValue("login_user", "");
        if (TextUtils.isEmpty(user))
            return null;
        else {
            loginUser = JsonUtils.getInstance().fromJson(user, UserInfo.class);
            return loginUser;
        }
    }

    public boolean isProductDraft() {
        return (boolean) SpUtils.getValue(AppConstants.KEY_PRODUCT_DRAFT, false);
    }

    public String getShopId() {
        // Returns "" when there is no cached or stored user. The second getCachedUser call hits
        // the field set by the first.
        if (getCachedUser() != null)
            return getCachedUser().getLoginVipVo().getShopId();
        return "";
    }

    public ShopInfo getShopInfo() {
        return shopInfo;
    }

    public ShopInfo getUser() {
        // Returns the ShopInfo object, not a UserInfo. The result is the same as getShopInfo.
        return getShopInfo();
    }

    public ShopSetInfo getShopSetInfo() {
        return shopSetInfo;
    }

    public int getShopType() {
        // No null check here, unlike isShopTypeOne.
        return shopInfo.getShopType();
    }

    public CityItem getCityItem() {
        return cityItem;
    }

    public String getToken() {
        // Empty string when there is no user or the user has no token. getHeaders sends this
        // value.
        if (getCachedUser() != null && getCachedUser().getToken() != null)
            return getCachedUser().getToken();
        return "";
    }

    public String getUserId() {
        if (getCachedUser() != null)
            return getCachedUser().getLoginVipVo().getId();
        return "";
    }

    public boolean isBackground() {
        return background;
    }

    public boolean isFirstStartApp() {
        // Defaults to true until clearFirstStartFlag stores false.
        return (boolean) SpUtils.getValue("isFirstStartApp", true);
    }

    public boolean isShopTypeOne() {
        return shopInfo != null && shopInfo.getShopType() == 1;
    }
}
