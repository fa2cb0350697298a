// Stand-in for JPush (cn.jpush.android): no push channel; alias, tags and registration id are kept on the device.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

public class JPushInterface {
    public static final String ACTION_RECEIVE_MESSAGE = "cn.jpush.android.intent.RECEIVE_MESSAGE";
    static final String EXTRA_OP = "jpush_op";
    static final String EXTRA_SEQUENCE = "jpush_sequence";
    static final String EXTRA_ALIAS = "jpush_alias";
    static final String EXTRA_TAGS = "jpush_tags";
    static final String OP_ALIAS = "alias";
    static final String OP_TAGS = "tags";
    static final String OP_REGISTER = "register";
    static final String EXTRA_REGISTRATION_ID = "jpush_registration_id";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences("jpush_stub", Context.MODE_PRIVATE);
    }

    /** Registers this device: the registration id is made (once) and reported to the receiver's onRegister. */
    public static void init(Context context) {
        // No registration with the push server happens in this stub: the register broadcast goes
        // out at once with a locally made id, whereas the SDK reports the id only after the JPush
        // server has assigned it.
        String id = getRegistrationID(context);
        context.sendBroadcast(new Intent(ACTION_RECEIVE_MESSAGE)
                .setPackage(context.getPackageName())
                .addCategory(context.getPackageName())
                .putExtra(EXTRA_OP, OP_REGISTER)
                .putExtra(EXTRA_REGISTRATION_ID, id));
    }

    public static void setAlias(Context context, int sequence, String alias) {
        prefs(context).edit().putString("alias", alias).apply();
        report(context, OP_ALIAS, sequence, alias, null);
    }

    public static void deleteAlias(Context context, int sequence) {
        prefs(context).edit().remove("alias").apply();
        report(context, OP_ALIAS, sequence, null, null);
    }

    public static void setTags(Context context, int sequence, Set<String> tags) {
        prefs(context).edit().putStringSet("tags", new HashSet<>(tags)).apply();
        report(context, OP_TAGS, sequence, null, tags);
    }

    public static void cleanTags(Context context, int sequence) {
        prefs(context).edit().remove("tags").apply();
        report(context, OP_TAGS, sequence, null, new HashSet<String>());
    }

    /** Old form: the result goes to the callback on the main thread. */
    @Deprecated
    public static void setAlias(Context context, String alias, TagAliasCallback callback) {
        prefs(context).edit().putString("alias", alias).apply();
        Set<String> tags = prefs(context).getStringSet("tags", new HashSet<String>());
        new Handler(Looper.getMainLooper()).post(() -> callback.gotResult(0, alias, tags));
    }

    /** Made once on this device and kept. */
    public static String getRegistrationID(Context context) {
        SharedPreferences p = prefs(context);
        String id = p.getString("registration_id", null);
        if (id == null) {
            // The SDK gets this id from its server, but this stub cuts a random UUID down to 19
            // hex characters.
            id = UUID.randomUUID().toString().replace("-", "").substring(0, 19);
            p.edit().putString("registration_id", id).apply();
        }
        return id;
    }

    /** 1 when the app may post notifications, 0 when not. */
    public static int isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled() ? 1 : 0;
    }

    public static void goToAppNotificationSettings(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= 26) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                    .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", context.getPackageName(), null));
        }
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Tells the app's JPushMessageReceiver the operation's result, as the SDK does (always success here). */
    private static void report(Context context, String op, int sequence, String alias, Set<String> tags) {
        Intent intent = new Intent(ACTION_RECEIVE_MESSAGE)
                .setPackage(context.getPackageName())
                .addCategory(context.getPackageName())
                .putExtra(EXTRA_OP, op)
                .putExtra(EXTRA_SEQUENCE, sequence)
                .putExtra(EXTRA_ALIAS, alias);
        if (tags != null) intent.putExtra(EXTRA_TAGS, new java.util.ArrayList<>(tags));
        context.sendBroadcast(intent);
    }
}
