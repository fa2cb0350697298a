/*
 * Groups the live module's constant sets, each a nested annotation that Android lint uses to
 * restrict an int or String field, parameter or return to the listed constants. The sets cover
 * callback kinds, event-bus keys, response error codes, stream status, user role, system and local
 * message types, network state, view state, finish reasons and chat adapter item types. All carry
 * SOURCE retention, so the checks exist only at build time; at runtime these are plain ints and
 * Strings, and any value can still be stored. LiveBean applies IStatus to its status field and
 * IRole to getRole.
 */
package com.belbeto.store.live.bean;

import androidx.annotation.IntDef;
import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public @interface ILiveType {


    @IntDef({ICallBack.DATA, ICallBack.ERROR, ICallBack.SUC})
    @Retention(RetentionPolicy.SOURCE)
    @interface ICallBack {
        int DATA = 1;
        int ERROR = 2;
        int SUC = 3;
    }


    /**
     * Event keys are plain Strings, so listeners must compare them with equals rather than ==;
     * every key below is a distinct string.
     */
    @StringDef({IEventBus.RELOAD, IEventBus.UI_COUNTDOWN, IEventBus.PUSH_ACTION,
            IEventBus.PUSH_CAMERA, IEventBus.IM_LIST_DATA, IEventBus.IM_LISTVIEW_SCROLL_BOTTOM_ADD,
            IEventBus.IM_LISTVIEW_ADD_ENTER, IEventBus.IM_LISTVIEW_REMOVE, IEventBus.IM_LISTVIEW_INSERT,
            IEventBus.LIVE_WEBVIEW_LOAD_URL, IEventBus.VOD_PROGRESS, IEventBus.VOD_START,
            IEventBus.VOD_SEEK, IEventBus.LIVE_DATA_REFRESH, IEventBus.UI_PERMISSION,
            IEventBus.UI_PERMISSION_DIALOG, IEventBus.IM_NOTICE,IEventBus.UI_NET_TIPS,IEventBus.PUSH_MUTE
    ,ILiveType.IEventBus.GOOD_RELOAD
    , ILiveType.IEventBus.LOCAL_SYSTEM_MSG})
    @Retention(RetentionPolicy.SOURCE)
    @interface IEventBus {
        String IM_LISTVIEW_INSERT = "im_live_type_listview_insert";
        String IM_LISTVIEW_REMOVE = "im_live_type_listview_remove";
        String IM_LISTVIEW_ADD_ENTER = "im_live_type_listview_add_enter";
        String IM_LISTVIEW_SCROLL_BOTTOM_ADD = "im_live_type_listview_scroll_bottom_add";

        String IM_LIST_DATA = "im_live_list_data";
        String IM_NOTICE = "im_notice";
        String RELOAD = "type_reload";
        String UI_COUNTDOWN = "type_ui_countdown";
        String VIEW_STATUS = "type_view_status";
        String UI_PERMISSION = "type_permission";
        String UI_PERMISSION_DIALOG = "type_permission_dialog";
        String UI_NET_TIPS = "type_ui_net_tips";
        String PUSH_ACTION = "type_push_action";
        String PUSH_CAMERA = "type_push_camera";
        String PUSH_MUTE = "type_push_mute";

        String GOOD_RELOAD = "type_goods_reload";
        String VOD_PROGRESS = "type_vod_progress";
        String VOD_START = "type_vod_start";
        String VOD_SEEK = "type_vod_seek";
        String LIVE_WEBVIEW_LOAD_URL = "live_webview_load_url";
        String LIVE_DATA_REFRESH = "live_data_refresh";
        String LOCAL_SYSTEM_MSG = "local_system_msg";
    }

    /**
     * Only these four codes pass the lint check; 5111 lies inside their range but is not one of
     * them, so test against each constant rather than a numeric range.
     */
    @IntDef({IResponseErrorCode.ERROR_LIVE_DISABLE, IResponseErrorCode.ERROR_LIVE_FINISH,
            IResponseErrorCode.ERROR_LIVE_ING, IResponseErrorCode.ERROR_LIVE_BANNED})
    @Retention(RetentionPolicy.SOURCE)
    @interface IResponseErrorCode {
        int ERROR_LIVE_DISABLE = 5110;
        int ERROR_LIVE_FINISH = 5112;
        int ERROR_LIVE_ING = 5113;
        int ERROR_LIVE_BANNED = 5114;
    }


    @IntDef({IStatus.WAIT, IStatus.PLAYING, IStatus.ERROR, IStatus.END, IStatus.PLAYBACK,IStatus.PAUSE,
            IStatus.FREEZE, IStatus.TIMEOUT, IStatus.EMPTY})
    @Retention(RetentionPolicy.SOURCE)
    @interface IStatus {
        // EMPTY (-1) and the local states from 10000 up lie outside 0 to 3, the values LiveBean
        // reads from the liveStatus JSON key, so they stay distinct from those.
        int EMPTY = -1;
        int WAIT = 0;
        int PLAYING = 1;
        int END = 3;
        // 异常直播，
        int ERROR = 2;
        int PLAYBACK = 10000;

        // 暂停
        int PAUSE = 10001;
        // 冻结
        int FREEZE = 10002;
        // 后台超时
        int TIMEOUT = 10003;
    }


    /**
     * 0普通用户、1主播、2助理
     */
    @IntDef({IRole.NORMAL, IRole.ANCHOR, IRole.ASSISTANT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface IRole {
        // LiveBean.getRole returns one of these by matching the session user id first against
        // bizId and then against assistantIds.
        int NORMAL = 0;
        int ANCHOR = 1;
        int ASSISTANT = 2;
    }

    @IntDef({ISystemType.NOTICE, ISystemType.CHAT, ISystemType.ANCHOR, ISystemType.BUBBLE, ISystemType.COUNT})
    @Retention(RetentionPolicy.SOURCE)
    @interface ISystemType {
        // These codes have distinct values within this set, yet START (111111) and END (5) differ
        // from the same-named ILocalSystemType constants, so a value must be read against the
        // annotation it came from.
        int NOTICE = 100; //公告
        int CHAT = 200;

        int COUNT = 1; //显示在线人数
        int ANCHOR = 101; //主播
        int BUBBLE = 103; //气泡
        int POPULARITY = 3; //人气值

        int ASSISTANT = 102; //助理
        int EXPLAIN = 104; //讲解
        int EXPLAIN_CANCEL = 105; //取消讲解
        int SHOPPING = 10002;

        int EMPTY = -1000;
        int START = 111111; //直播开始
        int END = 5; // 直播结束
        int PROHIBIT = 6; // 禁播
        int ABNORMAL = 7; // 异常中断

    }


    @IntDef({ILocalSystemType.START, ILocalSystemType.END, ILocalSystemType.ABNORMAL})
    @Retention(RetentionPolicy.SOURCE)
    @interface ILocalSystemType {
        // Local numbering starts at 1, so START here equals ISystemType.COUNT; mixing the two sets
        // would read a local start as a count message.
        int START = 1;
        int END = 2;
        int ABNORMAL = 3;
    }

    @IntDef({INetStatus.CONNECT, INetStatus.CONNECT_SUC, INetStatus.DISCONNECTED, INetStatus.NET_WEEK})
    @Retention(RetentionPolicy.SOURCE)
    @interface INetStatus {
        int CONNECT = 0;
        int CONNECT_SUC = 1;
        int DISCONNECTED = 2;
        int NET_WEEK = 3;
    }

    @IntDef({IViewStatus.EMPTY, IViewStatus.LOAD, IViewStatus.PREPARED, IViewStatus.START,
            IViewStatus.PAUSE, IViewStatus.END, IViewStatus.VIOLATE, IViewStatus.PROHIBIT,
            IViewStatus.ERROR, IViewStatus.ERROR_NET, IViewStatus.PERMISSION,
            IViewStatus.ABNORMAL})
    @Retention(RetentionPolicy.SOURCE)
    @interface IViewStatus {
        // Hex 0x0 to 0x9 followed by decimal 10 and 11 gives one unbroken run from 0 to 11, so
        // each view state has a unique value.
        int EMPTY = 0x0;
        int LOAD = 0x1;
        int PREPARED = 0x2;
        int START = 0x3;
        int PAUSE = 0x4;
        int END = 0x5;
        int VIOLATE = 0x6;
        int PROHIBIT = 0x7;
        int ERROR = 0x8;
        int ERROR_NET = 0x9;
        int PERMISSION = 10;
        int ABNORMAL = 11;
    }


    @StringDef({IFinishType.END, IFinishType.VIOLATE, IFinishType.NON_OPERATING})
    @Retention(RetentionPolicy.SOURCE)
    @interface IFinishType {
        // Finish types are digit Strings, not ints; "5" here never equals an int 5 such as
        // ISystemType.END, and Strings must be compared with equals.
        String END = "5";
        String VIOLATE = "6";
        String NON_OPERATING = "7";
    }


    @IntDef({IAdapterType.ENTER, IAdapterType.TEXT, IAdapterType.BUY})
    @Retention(RetentionPolicy.SOURCE)
    @interface IAdapterType {
        int ENTER = 1;
        int TEXT = 2;
        int BUY = 3;
    }
}
