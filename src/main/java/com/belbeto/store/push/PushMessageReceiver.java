/*
 * Receives JPush callbacks and turns a few of them into app actions; the other overrides only
 * build a local string or defer to the base class. Alias results keep the device alias tied to the
 * logged-in user: two error codes cause a retry, and success is announced through LiveEventBus and
 * a stored flag. Arriving notifications are re-posted on the "push_key" bus. An opened
 * notification is routed as follows: logged-out users go to the login entry, otherwise the extras
 * JSON is parsed into PushNotifyEty and its pushType picks the screen to start.
 */
package com.belbeto.store.push;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.belbeto.store.base.MainActivity;
import com.belbeto.store.base.NjApplication;
import com.belbeto.store.login.OpenActivity;
import com.belbeto.store.manage.view.activity.ReceivableOrderManageActivity;
import com.belbeto.store.match.MatchInviteAnchorDetailActivity;
import com.belbeto.store.match.MatchOrderPayDetailActivity;
import com.belbeto.store.match.MatchTaskDetailsActivity;
import com.belbeto.store.message.view.fragment.MessageActivity;
import com.belbeto.store.push.entity.PushNotifyEty;

import app.toast.JsonUtils;
import app.toast.SpUtils;
import app.account.AppSession;

/**
 * 自定义接收信息-通知
 */
public class PushMessageReceiver extends JPushMessageReceiver {
    private static final String TAG = "PushMessageReceiver";

    @Override
    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onAliasOperatorResult(context, jPushMessage);
        String result = "[onAliasOperatorResult] =" + jPushMessage.getAlias();
        int errorCode = jPushMessage.getErrorCode();
        // Results are ignored when nobody is logged in, because the alias is built from the
        // session's prefix and user id.
        if (AppSession.getInstance().isLogin()) {
            if (errorCode == 6002 || errorCode == 6014) {
                // Error codes 6002 and 6014 trigger a fresh setAlias with the same prefix plus
                // user id and sequence 1. Each retry's outcome comes back to this method, so
                // retries repeat for as long as one of those two codes is returned.
                JPushInterface.setAlias(NjApplication.getContext(), 1, AppSession.getInstance().getPreAlias() + AppSession.getInstance().getUserId());
            } else if (errorCode == 0) {
                // On success, the empty post on "push_registrationid" is only a signal for
                // listeners, and the "push_alias" flag records that the binding finished.
                LiveEventBus.get("push_registrationid").post("");
                SpUtils.putValue("push_alias", true);
            }
        }
    }

    @Override
    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onCheckTagOperatorResult(context, jPushMessage);
    }

    @Override
    public void onCommandResult(Context context, CmdMessage cmdMessage) {
        String result = "[onCommandResult] " + cmdMessage;
    }

    @Override
    public void onConnected(Context context, boolean isConnected) {
        String result = "[onConnected] " + isConnected;
    }

    @Override
    public void onMessage(Context context, CustomMessage customMessage) {
        String result = "[onMessage] " + customMessage;
    }

    @Override
    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onMobileNumberOperatorResult(context, jPushMessage);
    }

    @Override
    public void onMultiActionClicked(Context context, Intent intent) {
        if (intent.getExtras().getString("cn.jpush.android.NOTIFIACATION_ACTION_EXTRA") == null) {
        }
    }

    @Override
    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) {
        super.onNotificationSettingsCheck(context, isOn, source);
        String result = "[onNotificationSettingsCheck] isOn:" + isOn + ",source:" + source;
    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage notificationMessage) {
        String result = "[onNotifyMessageArrived] " + notificationMessage;
        // The whole NotificationMessage is forwarded on the bus when it arrives, so subscribers
        // get it whether or not the user ever taps it.
        LiveEventBus.get("push_key").post(notificationMessage);
    }

    @Override
    public void onNotifyMessageDismiss(Context context, NotificationMessage notificationMessage) {
        String result = "[onNotifyMessageDismiss] " + notificationMessage;
    }

    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        String result = "[onNotifyMessageOpened] " + message;
        // A logged-out user gets a toast and the OpenActivity screen instead of the target screen,
        // and nothing from the extras is read.
        if (!AppSession.getInstance().isLogin()) {
            Toast.makeText(NjApplication.getContext(), "请先登录", Toast.LENGTH_LONG).show();
            Intent intentMain = new Intent(context, OpenActivity.class);
            // NEW_TASK is required to start an activity from a non-activity context such as this
            // receiver's; every launch below uses the same flag pair.
            intentMain.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intentMain);
            return;
        }
        String json = message.notificationExtras;
        // Notifications without extras do nothing when opened, and a null parse result also ends
        // here.
        if (!TextUtils.isEmpty(json)) {
            PushNotifyEty pushNotifyEty = JsonUtils.getInstance().fromJson(json, PushNotifyEty.class);
            if (pushNotifyEty == null) return;
            String pushType = pushNotifyEty.getPushType();
            // A missing pushType is mapped to "" because a switch on a null String throws
            // NullPointerException; "" then falls to the default branch.
            switch (pushType == null ? "" : pushType) {
                case "13": //发起代收
                    Intent intent = new Intent(context, ReceivableOrderManageActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                    break;
                case "1022": // 任务详情
                case "1023":
                case "1024":
                case "1025":
                case "1026":
                case "1027":
                case "1028":
                case "1029":
                    // For the task codes, the data field is itself a JSON string that is parsed a
                    // second time into Data. Its type then selects task detail (1), invitation
                    // detail (2) or order payment detail (3), each opened with the objectId and
                    // true. Any other type, including 0 for a blank type, opens nothing.
                    String data = pushNotifyEty.getData();
                    PushNotifyEty.Data dataBean = JsonUtils.getInstance().fromJson(data, PushNotifyEty.Data.class);
                    int match = dataBean.getTypeInt();
                    if (match == 1) {
                        MatchTaskDetailsActivity.startById(context, dataBean.getObjectId(), true);
                    }
                    if (match == 2) {
                        MatchInviteAnchorDetailActivity.start(context, dataBean.getObjectId(), true);
                    }

                    if (match == 3) {
                        MatchOrderPayDetailActivity.startWithPush(context, dataBean.getObjectId(), true);
                    }
                    break;
                case "1010": // 生活圈动态通知
                case "1011":
                case "1012":
                case "1013":
                case "1014":
                case "1016":
                    // The life-circle codes (1010 to 1014 and 1016, but not 1015) all open
                    // MessageActivity with type 101 and a fixed title passed as extras.
                    Intent messageIntent = new Intent(context, MessageActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("type", 101); // 101:生活圈
                    bundle.putString("name", "生活圈消息通知");
                    messageIntent.putExtras(bundle);
                    messageIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(messageIntent);
                    break;
                default:
                    Intent mainIntent = new Intent(context, MainActivity.class);
                    // MainActivity gets key "push" and the pushType ("" when missing) and decides
                    // itself where to go.
                    mainIntent.putExtra("key", "push");
                    mainIntent.putExtra("pushType", pushType == null ? "" : pushType);
                    mainIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(mainIntent);
                    break;
            }

        }
    }

    @Override
    public void onRegister(Context context, String registrationId) {
        String result = "[onRegister] " + registrationId;
    }

    @Override
    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) {
        super.onTagOperatorResult(context, jPushMessage);
    }

}
