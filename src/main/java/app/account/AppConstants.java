/*
 * Shared interface constants. They hold small integer states, statuses, codes and types, plus
 * string keys and one file name used for locally stored values.
 */
package app.account;

public interface AppConstants{

    /**
     * STATE_0 and STATE_ZERO are both 0, and STATE_1 and STATUS_1 are both 1, so comparing against
     * either name gives the same result.
     */
    int STATE_0 = 0;
    int STATE_1 = 1;
    int STATE_2 = 2;
    int STATE_ZERO = 0;
    /**
     * Same value as Build.VERSION_CODES.LOLLIPOP, the API level that ActivityStack checks before
     * finishAndRemoveTask.
     */
    int ANDROID_API_21 = 21;
    int STATUS_1=1;
    int STATUS_2=2;
    int CODE_10086=10086;
    String KEY_LIFE_FRIEND ="life_friend";
    String KEY_CITY_NAME ="cityName";
    int CODE_200=200;
    String SP_PERMISSION ="sp_permission";
    String SP_PERMISSION_EXPLAIN ="sp_permission_explain";
    String SP_ACTIVITY_GUIDE ="sp_activity_guide";
    String KEY_SHOWED_QUICK_LAUNCH ="hasShowedQuickLaunch";
    String KEY_SHOWED_QUICK_LAUNCH_GUIDE ="hasShowedQuickLaunchGuide";
    String KEY_SHOWED_BIND_PRINTER_GUIDE ="hasShowedBindPrinterGuide";
    String KEY_SHOWED_LIVE_ACTIVATE_GUIDE ="hasShowedLiveActivateGuide";
    String KEY_SHOWED_MANAGE_GUIDE ="hasShowedManageGuide";
    String KEY_SHOWED_PRICE_GUIDE ="hasShowedPriceGuide";

    String KEY_VERSION_INFO ="VersionInfo";
    String KEY_VERIFY_SMS = "verifySms";
    String KEY_PUSH_ALIAS ="push_alias";
    String KEY_INSURANCE_STATUS ="insurance_status";
    String KEY_AGREEMENT_AGREE ="agreement_agree";
    /**
     * AppSession stores its product draft flag under this key. FILE_PRODUCT_DRAFT below is a
     * separate file name string.
     */
    String KEY_PRODUCT_DRAFT ="product_draft";
    String SP_DAILY_DIALOG ="sp_daily_dialog";
    String SP_WALLET_SECRET ="sp_wallet_secret";
    String FILE_PRODUCT_DRAFT ="product_draft.txt";
    String KEY_SHOW_ADD_PRODUCT_PROTOCOL ="showAddProductProtocol";



    /**
     * CODE_101 here and AppSession.CODE_101 hold the same value, 101.
     */
    int CODE_100 = 100;
    int CODE_101=101;
    int TYPE_0=0;
    int TYPE_1=1;


    String KEY_VENDOR_SHOP_ID="VendorShopId";
    String KEY_VENDOR_SHOP_SHORT="VendorShopShort";
    String KEY_VENDOR_ORDER_NUM ="VendorOrderNum";
    String KEY_VENDOR_ORDER_FEE="VendorOrderFee";
    String KEY_GROUP_USER="GroupUser";
    String KEY_GROUP_USER_ID="GroupUserId";
    String KEY_GROUP_USER_NAME="GroupUserName";
    String KEY_GROUP_ORDER_NUM="GroupOrderNum";
    String KEY_GROUP_ORDER_FEE_NAME ="GroupOrderFee";

}
