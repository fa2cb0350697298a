/*
 * Adds and strips environment prefixes on user ids. addEnvPrefix reads the session alias from
 * AppSession and prepends whichever shop prefix that alias starts with, while removeEnvPrefix
 * looks only at the id itself and takes off any shop or vip prefix. The two are not exact
 * inverses, since removal also handles the vip prefixes that adding never produces.
 */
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
     * "shop_uat_x" with "42" gives "shop_uat_42". Any other alias returns userId unchanged, and the
     * vip and location prefixes are never added. Null or empty userId yields "".
     */
    public static String addEnvPrefix(String userId) {
        String alias = AppSession.getInstance().getPreAlias();
        if (TextUtils.isEmpty(userId)) {
            return "";
        }
        if (alias.startsWith(SHOP_PRE)) {
            return SHOP_PRE + userId;
        } else if (alias.startsWith(SHOP_DEV)) {
            return SHOP_DEV + userId;
        } else if (alias.startsWith(SHOP_UAT)) {
            return SHOP_UAT + userId;
        } else if (alias.startsWith(SHOP_PROD)) {
            return SHOP_PROD + userId;
        } else {
            return userId;
        }
    }

    /**
     * Tests the prefixes in the listed order, and none is a prefix of another, so at most one
     * matches. replaceAll then removes every occurrence of that prefix, not just the leading one,
     * e.g. "vip_uat_9vip_uat_" gives "9". The prefixes hold only letters and underscores, so the
     * regex matches them literally. Null or empty gives "", and an id with no known prefix comes
     * back unchanged.
     */
    public static String removeEnvPrefix(String userId) {
        if (TextUtils.isEmpty(userId)) {
            return "";
        }
        if (userId.startsWith(SHOP_PRE)) {
            return userId.replaceAll(SHOP_PRE, "");
        } else if (userId.startsWith(SHOP_DEV)) {
            return userId.replaceAll(SHOP_DEV, "");
        } else if (userId.startsWith(SHOP_UAT)) {
            return userId.replaceAll(SHOP_UAT, "");
        } else if (userId.startsWith(SHOP_PROD)) {
            return userId.replaceAll(SHOP_PROD, "");
        } else if (userId.startsWith(VIP_PRE)) {
            return userId.replaceAll(VIP_PRE, "");
        } else if (userId.startsWith(VIP_DEV)) {
            return userId.replaceAll(VIP_DEV, "");
        } else if (userId.startsWith(VIP_UAT)) {
            return userId.replaceAll(VIP_UAT, "");
        } else if (userId.startsWith(VIP_PROD)) {
            return userId.replaceAll(VIP_PROD, "");
        } else {
            return userId;
        }
    }
}
