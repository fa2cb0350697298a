// Stand-in for JPush (cn.jpush.android): receives the results JPushInterface reports and hands them to the callbacks.
package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.HashSet;

import cn.jpush.android.api.CmdMessage;
import cn.jpush.android.api.CustomMessage;
import cn.jpush.android.api.JPushMessage;
import cn.jpush.android.api.NotificationMessage;

public abstract class JPushMessageReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        String op = intent.getStringExtra("jpush_op");
        int sequence = intent.getIntExtra("jpush_sequence", 0);
        ArrayList<String> tags = intent.getStringArrayListExtra("jpush_tags");
        JPushMessage message = new JPushMessage(intent.getStringExtra("jpush_alias"),
                tags == null ? null : new HashSet<>(tags), 0, sequence);
        if ("alias".equals(op)) {
            onAliasOperatorResult(context, message);
        } else if ("tags".equals(op)) {
            onTagOperatorResult(context, message);
        } else if ("register".equals(op)) {
            onRegister(context, intent.getStringExtra("jpush_registration_id"));
        }
    }

    public void onAliasOperatorResult(Context context, JPushMessage jPushMessage) { }

    public void onTagOperatorResult(Context context, JPushMessage jPushMessage) { }

    public void onCheckTagOperatorResult(Context context, JPushMessage jPushMessage) { }

    public void onMobileNumberOperatorResult(Context context, JPushMessage jPushMessage) { }

    public void onCommandResult(Context context, CmdMessage cmdMessage) { }

    public void onConnected(Context context, boolean isConnected) { }

    public void onMessage(Context context, CustomMessage customMessage) { }

    public void onMultiActionClicked(Context context, Intent intent) { }

    public void onNotificationSettingsCheck(Context context, boolean isOn, int source) { }

    public void onNotifyMessageArrived(Context context, NotificationMessage message) { }

    public void onNotifyMessageDismiss(Context context, NotificationMessage message) { }

    public void onNotifyMessageOpened(Context context, NotificationMessage message) { }

    public void onRegister(Context context, String registrationId) { }
}
