package app.shop.userid;

import android.text.TextUtils;

import app.account.AppSession;

public class UserIdPrefix {
    public static final String SHOP_DEV = "shop_dev_";
    public static final String SHOP_UAT = "shop_uat_";
    public static final String SHOP_PRE = "shop_pre_";
    public static final String SHOP_PROD = "shop_prod_";
    public static final String SHOP_LOCATION = "shop_location_";
    public static final String VIP_DEV = "vip_dev_";
    public static final String VIP_UAT = "vip_uat_";
    public static final String VIP_PRE = "vip_pre_";
    public static final String VIP_PROD = "vip_prod_";

    /**
     * Prepends the shop prefix that matches the start of the session alias, e.g. alias
     * "shop_uat_x" with "42" gives "shop_uat_42". Any other alias returns str unchanged, and the
     * vip and location prefixes are never added. Null or empty str yields "".
     */
    public static String addEnvPrefix(String str) {
        String alias = AppSession.getInstance().getPreAlias();
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        if (alias.startsWith(SHOP_PRE)) {
            return SHOP_PRE + str;
        } else if (alias.startsWith(SHOP_DEV)) {
            return SHOP_DEV + str;
        } else if (alias.startsWith(SHOP_UAT)) {
            return SHOP_UAT + str;
        } else if (alias.startsWith(SHOP_PROD)) {
            return SHOP_PROD + str;
        } else {
            return str;
        }
    }

    /**
     * Accepts both shop and vip prefixes, e.g. "vip_prod_42" gives "42". Null or empty gives "". A
     * string with none of the eight prefixes comes back unchanged.
     */
    public static String removeEnvPrefix(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        if (str.startsWith(SHOP_PRE)) {
            return str.replaceAll(SHOP_PRE, "");
        } else if (str.startsWith(SHOP_DEV)) {
            return str.replaceAll(SHOP_DEV, "");
        } else if (str.startsWith(SHOP_UAT)) {
            return str.replaceAll(SHOP_UAT, "");
        } else if (str.startsWith(SHOP_PROD)) {
            return str.replaceAll(SHOP_PROD, "");
        } else if (str.startsWith(VIP_PRE)) {
            return str.replaceAll(VIP_PRE, "");
        } else if (str.startsWith(VIP_DEV)) {
            return str.replaceAll(VIP_DEV, "");
        } else if (str.startsWith(VIP_UAT)) {
            return str.replaceAll(VIP_UAT, "");
        } else if (str.startsWith(VIP_PROD)) {
            return str.replaceAll(VIP_PROD, "");
        } else {
            return str;
        }
    }
}
