/*
 * String keys naming events and messages passed around the app. Because they are interface fields,
 * they are implicitly public static final constants, and any class can use them by implementing or
 * qualifying the interface.
 */
package app.account;

public interface EventKeys {
    /**
     * Each value is the key itself. Renaming a constant is harmless, but editing a string changes
     * the key for every place that uses the constant.
     */
    String UPDATE_SQUARE_HEAD_EVENT = "UPDATE_SQUARE_HEAD";
    String H5_START_USER_APP_EVENT = "h5_start_user_app";
    String UPDATE_ANCHOR_MANAGE_EVENT = "update_anchor_manage";
    String PLAYBACK_GZ_EVENT = "PLAYBACK_GZ";
    String CLICK_RELOCATION_EVENT = "CLICK_RELOCATION";
    String PAY_WX_RESULT_EVENT = "pay_wx_result";
    String UPDATE_MATCH_TASK_EVENT = "update_match_task";
    String LIFE_FRG_NOTY_EVENT = "life_frg_noty";
    String EVENT_BUS_DATA_EVENT =   "event_bus_data";
    String UPDATE_PLAY_COMMONSION_RATE_EVENT =   "event_update_play_commonsion_rate";
    /**
     * These three keys, MAIN_SWITCH_TAB_EVENT through MAIN_UNREAD_MSG_EVENT, use a colon-separated
     * prefix, unlike the underscore style of the others.
     */
    String MAIN_SWITCH_TAB_EVENT = "main:switch_tab";
    String HOME_SWITCH_TAB_EVENT = "home:switch_tab";
    String MAIN_UNREAD_MSG_EVENT = "main:if_has_unread_msg";

    String PUSH_KEY = "push_key";
    String JOIN_AUDIT_EVENT = "join_audit";
    String JOIN_CLOSE_SELECT_PAGE_EVENT = "join_close_select_page";
    String UPDATE_DELIVERY_STATE_EVENT = "update_delivery_state";
    String UPDATE_ACTIVITY_SET_EVENT = "update_activity_set";
    String UPDATE_EDIT_PRODUCT_EVENT = "update_edit_product";
    String PIN_UPDATE_FRAGMENT_LIST_EVENT = "pin_update_fragment_list";
    String DAILY_SPECIAL_CUSTOM_JOIN_FAIL_EVENT = "DAILY_SPECIAL_CUSTOM_JOIN_FAIL";

    String PUSH_REGISTRATIONID_EVENT = "push_registrationid";

    /**
     * Its value begins with an underscore and carries no event name, so on its own it reads as the
     * tail of another key rather than a whole key.
     */
    String ACTIVITY_RESULT_SUFFIX = "_activity_result";
    String CAMERA_VIEW_ACTIVITY_LIFECYCLE_EVENT = "CAMERA_VIEW_ACTIVITY_LIFECYCLE";

    String COMMAND_SENDAUTH_EVENT = "COMMAND_SENDAUTH";

    String JIGUANG_REFRESH_ALIAS_EVENT = "jiguang_refresh_alias";
    String ACT_DETAIL_REFRESH_EVENT = "act_detail_refresh";
    String CUSTOM_SEARCH_SETTLE_EVENT = "custom_search_settle";
    String UPDATE_SETTLE_TAB_COUNT_EVENT = "update_settle_tab_count";
    String UPDATE_CERTIFY_SHOP_IDCARD_EVENT = "update_certify_shop_idcard";
    String SHOW_SHOOT_PHOTO_DIALOG_EVENT = "show_shoot_phote_dialog";
    String ONACTIVITYRESULT_WEBVIEW_EVENT = "onActivityResult_webview";
    String UPDATE_LIVE_COVER_URL_EVENT = "update_live_cover_url";
    String START_APP_SHOW_LOADING_EVENT = "start_app_show_loading";
    String ISSHOW_WEBVIEW_EDIT_EVENT = "isshow_webview_edit";
    String UPDATE_SITE_ACT_TAB_NUM_EVENT = "update_site_act_tab_num";
}
